package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds three text views under a ConstraintLayout root. All three are required.
 */
public final class TextTripleBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatTextView scTvValue1;

    @NonNull
    public final AppCompatTextView scTvValue2;

    @NonNull
    public final AppCompatTextView scTvValue3;

    @NonNull
    public final ConstraintLayout rootView;

    public TextTripleBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView scTvValue1, @NonNull AppCompatTextView scTvValue2, @NonNull AppCompatTextView scTvValue3) {
        this.rootView = rootView;
        this.scTvValue1 = scTvValue1;
        this.scTvValue2 = scTvValue2;
        this.scTvValue3 = scTvValue3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextTripleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root. A true
        // attachToParent with a null parent calls addView on null.
        View root = inflater.inflate(2131558652, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextTripleBinding2 bind(@NonNull View rootView) {
        // The three lookups run in order, and i keeps the id of the one being tried. The exception
        // below therefore names the first missing text view.
        int i = 2131363332;
        AppCompatTextView scTvValue1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (scTvValue1 != null) {
            i = 2131363336;
            AppCompatTextView scTvValue2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (scTvValue2 != null) {
                i = 2131363337;
                AppCompatTextView scTvValue3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (scTvValue3 != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new TextTripleBinding2((ConstraintLayout) rootView, scTvValue1, scTvValue2, scTvValue3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
