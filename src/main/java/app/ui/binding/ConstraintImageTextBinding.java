/*
 * Holds direct references to the children of an inflated view tree whose root is a
 * ConstraintLayout: a divider, a background image and four text views. inflate builds the tree
 * from a layout resource and passes it to bind, which looks up each child by id in a fixed order.
 * bind builds the binding only when all six lookups succeed. Otherwise it throws a
 * NullPointerException that names the first missing view. Every field is final and is set once in
 * the constructor, so a binding keeps the same views for its whole life.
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

/**
 * View Binding 到 XML 布局中的 ConstraintLayout
 */
public final class ConstraintImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Stores the views exactly as given, with no lookup and no null check. A caller that skips
     * bind must pass views it has already resolved.
     */
    public ConstraintImageTextBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull View divider,
                                  @NonNull AppCompatImageView ivBg,
                                  @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatTextView subtitleText,
                                  @NonNull AppCompatTextView valueText,
                                  @NonNull AppCompatTextView actionText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.ivBg = ivBg;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    /**
     * Returns the same object that bind cast from rootView, so the root and its children come from
     * one tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent, if any, only supplies layout params.
        // Attaching happens below through addView, and only when the caller asks for it.
        View root = inflater.inflate(2131558671, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintImageTextBinding bind(@NonNull View rootView) {
        // id is updated to the id of each lookup before that lookup runs, so the throw at the end
        // reports the view that failed. For example, if divider and ivBg are found but titleText
        // is not, id is 2131363449 when the exception is built.
        int id = 2131362271;
        View divider = ViewBindings.findChildViewById(rootView, 2131362271);
        if (divider != null) {
            id = 2131362514;
            AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362514);
            if (ivBg != null) {
                id = 2131363449;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363449);
                if (titleText != null) {
                    id = 2131363462;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363462);
                    if (subtitleText != null) {
                        id = 2131363476;
                        AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363476);
                        if (valueText != null) {
                            id = 2131363477;
                            AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363477);
                            if (actionText != null) {
                                // Casts rootView, so the root must be a ConstraintLayout.
                                // Otherwise a ClassCastException is thrown even though every child
                                // was found.
                                return new ConstraintImageTextBinding((ConstraintLayout) rootView, divider, ivBg, titleText, subtitleText, valueText, actionText);
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returns null. getResourceName turns the saved id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
