/*
 * Holds references to four text views under a LinearLayoutCompat root, so callers skip repeated
 * lookups. inflate builds the tree from a layout resource and hands it to bind. bind finds textOne
 * to textFour in that order and stops at the first lookup that returns null. A failed lookup ends
 * in a NullPointerException carrying the resource name of that view. A completed binding is
 * immutable because all its fields are final.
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

/**
 * View Binding 到 XML 布局中的 LinearLayout
 */
public final class LinearTextsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    /**
     * Takes the views as given and checks nothing, so passing views from different trees would go
     * unnoticed. bind only ever passes children of one root.
     */
    public LinearTextsBinding(@NonNull LinearLayoutCompat rootLayout,
                                  @NonNull AppCompatTextView textOne,
                                  @NonNull AppCompatTextView textTwo,
                                  @NonNull AppCompatTextView textThree,
                                  @NonNull AppCompatTextView textFour) {
        this.rootLayout = rootLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearTextsBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps attaching a separate step, handled by addView
        // below.
        View root = inflater.inflate(2131558552, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView cannot be called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. For example, if textOne and textTwo are found but
        // textThree is not, id is 2131363304 when the throw runs.
        int id = 2131362005;
        AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362005);
        if (textOne != null) {
            id = 2131362018;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362018);
            if (textTwo != null) {
                id = 2131363304;
                AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363304);
                if (textThree != null) {
                    id = 2131363349;
                    AppCompatTextView textFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363349);
                    if (textFour != null) {
                        // All four lookups succeeded at this point. The root cast requires a
                        // LinearLayoutCompat.
                        return new LinearTextsBinding((LinearLayoutCompat) rootView, textOne, textTwo, textThree, textFour);
                    }
                }
            }
        }

        // Only reached through a null lookup. The id saved above picks which resource name appears
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
