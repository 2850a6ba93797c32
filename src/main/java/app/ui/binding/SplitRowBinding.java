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
 * Typed handles for a row rooted at a LinearLayoutCompat, with two panels and a title and value
 * text pair.
 */
public final class SplitRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The panel fields are declared below this constructor, but they are still final and must be
     * assigned here. Every argument is stored unchecked.
     */
    public SplitRowBinding(@NonNull LinearLayoutCompat root,
                           @NonNull LinearLayoutCompat leftPanel,
                           @NonNull LinearLayoutCompat rightPanel,
                           @NonNull AppCompatTextView titleText,
                           @NonNull AppCompatTextView valueText) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public final LinearLayoutCompat leftPanel;

    @NonNull
    public final LinearLayoutCompat rightPanel;

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static SplitRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent only supplies layout params; inflation itself never attaches.
        View root = inflater.inflate(2131558723, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SplitRowBinding bind(@NonNull View rootView) {
        // Yields null if rootView is not a ViewGroup, so a wrong root fails at this first check.
        LinearLayoutCompat leftPanel = ViewBindings.findChildViewById(rootView, 2131362631);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362631)));
        }
        LinearLayoutCompat rightPanel = ViewBindings.findChildViewById(rootView, 2131362637);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362637)));
        }
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131363336);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363336)));
        }
        // CardItemBinding2 uses the same ID for its price view. The lookup is limited to this
        // root's subtree.
        AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, 2131363462);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363462)));
        }
        // rootView must be a LinearLayoutCompat or this cast throws.
        return new SplitRowBinding(
                (LinearLayoutCompat) rootView,
                leftPanel,
                rightPanel,
                titleText,
                valueText);
    }
}
