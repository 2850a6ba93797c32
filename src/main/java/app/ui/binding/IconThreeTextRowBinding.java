/*
 * Binds a row layout with one image and three text views under a LinearLayoutCompat root. inflate
 * inflates the row and calls bind, which can also be used on an existing tree. bind looks up the
 * icon, then textOne, textThree and textTwo, and throws on the first id with no matching
 * descendant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconThreeTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * Parameter order is icon, textOne, textThree, textTwo; the three texts share one type, so
     * swapped arguments still compile and bind the wrong view.
     */
    public IconThreeTextRowBinding(@NonNull LinearLayoutCompat rootView,
                                @NonNull AppCompatImageView icon, @NonNull AppCompatTextView textOne,
                                @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textTwo) {
        this.rootView = rootView;
        this.icon = icon;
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
    public static IconThreeTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the row's own root, which bind casts; parent is
        // still used to build its LayoutParams. addView runs only when attachToParent is true and
        // then needs a non-null parent.
        View root = inflater.inflate(2131558556, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconThreeTextRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = 2131362011;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The three text ids here are consecutive numbers, looked up in ascending order:
            // textOne, then textThree, then textTwo.
            id = 2131363373;
            AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131363374;
            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131363375;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Runs only after all four lookups succeed. The cast throws ClassCastException if the
            // root is not a LinearLayoutCompat.
            return new IconThreeTextRowBinding((LinearLayoutCompat) rootView, icon, textOne, textThree,
                    textTwo);
        }
        // Example: if textOne is found but textThree is not, id is 2131363374 here and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
