/*
 * Gives typed access to four text views in a row layout whose root is a LinearLayoutCompat.
 * inflate creates the row and passes its root to bind. bind resolves textFour, textOne, textThree
 * and textTwo in that order and throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * The four parameters share one type and follow alphabetical name order, not the order of the
     * texts. Swapping two arguments still compiles and binds the wrong view to a field.
     */
    public FourTextRowBinding(@NonNull LinearLayoutCompat rootView,
                             @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textOne,
                             @NonNull AppCompatTextView textThree, @NonNull AppCompatTextView textTwo) {
        this.rootView = rootView;
        this.textFour = textFour;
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
    public static FourTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Pass the list or container as parent even when attachToParent is false, so the root gets
        // LayoutParams from its layout_ attributes; with a null parent those attributes have
        // nothing to build from.
        View root = inflater.inflate(2131558525, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FourTextRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = 2131362005;
            AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = 2131362018;
            AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            // textThree is found through the R.id.title constant, not a literal. If several
            // descendants carry that id, the first one found in child order is returned.
            id = R.id.title;
            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131363378;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayoutCompat; any other root type throws
            // ClassCastException even when all four children exist.
            return new FourTextRowBinding((LinearLayoutCompat) rootView, textFour, textOne, textThree,
                    textTwo);
        }
        // Example: if textFour and textOne resolve but no view has R.id.title, id still holds that
        // constant here, and getResourceName turns it into the package:type/name string used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
