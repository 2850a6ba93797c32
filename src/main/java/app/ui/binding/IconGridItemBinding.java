/*
 * Binds an item layout that holds three image views and two text views under a ConstraintLayout
 * root. Callers get one either from inflate, which inflates the layout and calls bind, or by
 * calling bind on a tree they already have. bind resolves the images first, then the texts, and
 * throws naming the first id that has no matching descendant. Each binding keeps final references
 * to the views it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconGridItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivOfficialSign;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * Parameters follow name order, so ivCover comes before ivOfficialSign. The images share a type,
     * as do the texts, and a swapped argument compiles and binds the wrong view.
     */
    public IconGridItemBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCover,
                              @NonNull AppCompatImageView ivOfficialSign, @NonNull AppCompatTextView textOne,
                              @NonNull AppCompatTextView textTwo) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivOfficialSign = ivOfficialSign;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconGridItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call returns the item's own root, not parent, because attachToParent is passed as
        // false; attaching is done afterwards by addView. That step needs a non-null parent.
        View root = inflater.inflate(2131558647, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconGridItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The block is left at the first null. A layout missing both ivCover and textOne
            // therefore fails on ivCover, and textOne is never looked up.
            id = 2131362509;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = 2131362522;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = 2131362546;
            AppCompatImageView ivOfficialSign = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficialSign == null) {
                break missingId;
            }

            id = 2131363362;
            AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            // This id number is the same one IconTextRowBinding uses for its text view, so both
            // layouts find that text through one shared id.
            id = 2131363462;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Arguments are passed in the constructor's parameter order. The cast throws
            // ClassCastException unless the root is a ConstraintLayout.
            return new IconGridItemBinding((ConstraintLayout) rootView, ivAvatar, ivCover, ivOfficialSign,
                    textOne, textTwo);
        }
        // Because id was reassigned just before each lookup, the name resolved here is that of the
        // view that failed. The NullPointerException thrown next carries it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
