/*
 * Wraps a banner layout and gives typed references to its Banner, LinearLayout,
 * HorizontalScrollView and divider view. inflate builds the view tree and hands its root to bind;
 * bind can also be called on a tree that already exists. bind looks the four children up by id in
 * a fixed order, then either builds the binding or throws, naming the first id it could not find.
 * The fields are final and set once, so a binding keeps pointing at the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

/**
 * Binding for a banner layout. The vDivider field is typed as plain View, so any widget carrying its
 * id satisfies bind.
 */
public final class BannerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final HorizontalScrollView srcPromotion;

    @NonNull
    public final View vDivider;

    public BannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                              @NonNull LinearLayout layout,
                              @NonNull HorizontalScrollView srcPromotion, @NonNull View vDivider) {
        this.rootView = rootView;
        this.banner = banner;
        this.layout = layout;
        this.srcPromotion = srcPromotion;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so the call returns the layout's own
        // root, which bind then casts. parent still lets the inflater turn the root's layout_
        // attributes into LayoutParams. If attachToParent is true, parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(2131558589, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerLayoutBinding bind(@NonNull View rootView) {
        // id holds the vDivider being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = 2131361970;
            // findChildViewById is generic, so its result is cast to Banner when assigned. A view
            // of another type that carries this id throws ClassCastException here instead of
            // taking the break.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = 2131362608;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = 2131363128;
            HorizontalScrollView srcPromotion = ViewBindings.findChildViewById(rootView, id);
            if (srcPromotion == null) {
                break missingId;
            }

            id = 2131363565;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only if all four lookups returned non-null. The cast requires the given root
            // to be a ConstraintLayout.
            return new BannerLayoutBinding((ConstraintLayout) rootView, banner, layout, srcPromotion, vDivider);
        }
        // Example: if banner and layout are found but srcPromotion is not, the block is left with
        // id set to 2131363128, so that resource's name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required vDivider with ID: ".concat(missingId));
    }
}
