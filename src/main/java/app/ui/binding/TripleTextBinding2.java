/*
 * Binds a ConstraintLayout root holding three required text views. inflate produces the tree
 * detached, adds it to parent only if asked, and then calls bind. bind looks up the first, second
 * and third views in that order and throws on the first absent one, naming its resource.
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

public final class TripleTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull

    public final AppCompatTextView firstText;
    @NonNull

    public final AppCompatTextView secondText;
    @NonNull

    public final AppCompatTextView thirdText;

    /**
     * All three text parameters share one type, so a mix-up in their order still compiles and
     * swaps the fields; bind passes them in lookup order.
     */
    public TripleTextBinding2(@NonNull ConstraintLayout rootView2, @NonNull AppCompatTextView firstText2, @NonNull AppCompatTextView secondText2, @NonNull AppCompatTextView thirdText2) {
        this.rootView = rootView2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TripleTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params, and attaching happens
        // through addView, which requires a non-null parent.
        View root = inflater.inflate(2131558545, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripleTextBinding2 bind(@NonNull View rootView2) {
        // Worked case: if the first lookup succeeds and the second returns null, i was already set
        // to 2131362073. The message then names that resource, and the third lookup is skipped.
        int i = 2131362067;
        AppCompatTextView firstText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131362067);
        if (firstText2 != null) {
            i = 2131362073;
            AppCompatTextView secondText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131362073);
            if (secondText2 != null) {
                i = 2131363336;
                AppCompatTextView thirdText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131363336);
                if (thirdText2 != null) {
                    // The root is cast to ConstraintLayout only after all three views are found,
                    // so a root of another class fails here with ClassCastException.
                    return new TripleTextBinding2((ConstraintLayout) rootView2, firstText2, secondText2, thirdText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
