/*
 * Binds a row layout with three text views under a LinearLayoutCompat root. inflate inflates the
 * row, optionally adds it to parent, and calls bind. bind resolves textOne, textThree and textTwo
 * in that order and throws, naming the missing id, at the first it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * The three parameters share one type and are ordered textOne, textThree, textTwo. A swapped
     * argument compiles and binds the wrong view.
     */
    public ThreeTextRowBinding2(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView textOne,
                               @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textTwo) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextRowBinding2 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the row's own root, which bind casts. addView runs
        // only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(2131558524, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextRowBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // textOne is found with the same id number that FourTextRowBinding uses for its
            // textFour.
            id = 2131362005;
            AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131362105;
            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131362106;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // All three were found. The cast requires the root to be a LinearLayoutCompat.
            return new ThreeTextRowBinding2((LinearLayoutCompat) rootView, textOne, textThree, textTwo);
        }
        // Example: if textOne and textThree are found but textTwo is not, id is 2131362106 here
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
