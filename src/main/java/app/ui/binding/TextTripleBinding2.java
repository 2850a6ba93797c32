/*
 * Binds a ConstraintLayout root to three required text views, found by id in the order firstText,
 * secondText, thirdText. inflate builds the tree, and bind either returns the binding or throws
 * naming the first missing view.
 */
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

public final class TextTripleBinding2 implements ViewBinding {
    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All three text arguments share one type, so the compiler cannot catch a swapped pair; they
     * must follow the lookup order in bind.
     */
    public TextTripleBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextTripleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so that bind receives the new root.
        // Attaching happens below and requires a non-null parent.
        View root = inflater.inflate(2131558652, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextTripleBinding2 bind(@NonNull View rootView) {
        // i is overwritten before each lookup; with firstText present and secondText absent, the
        // exception names secondText's id.
        int i = 2131363332;
        AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (firstText != null) {
            i = 2131363336;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (secondText != null) {
                i = 2131363337;
                AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (thirdText != null) {
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    return new TextTripleBinding2((ConstraintLayout) rootView, firstText, secondText, thirdText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
