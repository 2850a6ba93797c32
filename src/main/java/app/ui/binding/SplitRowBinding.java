/*
 * Binds a layout with a LinearLayoutCompat root containing two nested LinearLayoutCompat
 * containers and two text views, exposing each as a final typed field. inflate creates the tree
 * and calls bind, which checks the four ids in order and throws a NullPointerException for the
 * first missing one before building the instance.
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

public final class SplitRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameters arrive in a different order from the field declarations, and both the two
     * containers and the two text views share a type, so bind must keep this exact argument order
     * to avoid swapping them silently.
     */
    public SplitRowBinding(@NonNull LinearLayoutCompat root,
                           @NonNull LinearLayoutCompat leftPanel,
                           @NonNull LinearLayoutCompat llOptionsContainer,
                           @NonNull AppCompatTextView tvDesc,
                           @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.llOptionsContainer = llOptionsContainer;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Declared after the constructor but still assigned by it, since Java lets final fields be
     * declared anywhere in the class body.
     */
    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat llOptionsContainer;

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static SplitRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root for bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(2131558723, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SplitRowBinding bind(@NonNull View rootView) {
        LinearLayoutCompat leftPanel = ViewBindings.findChildViewById(rootView, 2131362631);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362631)));
        }
        LinearLayoutCompat llOptionsContainer = ViewBindings.findChildViewById(rootView, 2131362637);
        if (llOptionsContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362637)));
        }
        AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, 2131363336);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363336)));
        }
        // Uses the same id value as priceView in CardItemBinding2; since the search is limited to
        // views under rootView, the two layouts do not interfere.
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, 2131363462);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363462)));
        }
        return new SplitRowBinding(
                (LinearLayoutCompat) rootView,
                leftPanel,
                llOptionsContainer,
                tvDesc,
                tvTitle);
    }
}
