/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a RecyclerViewAtViewPager2. The root
 * view is not looked up as a child, so bind casts it directly and performs a single child lookup
 * for the list. inflate creates the tree from a layout resource and delegates to bind. A missing
 * list causes a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelreza.escort.common.widget.RecyclerViewAtViewPager2;

/**
 * View Binding 到 XML 布局中的 SmartRefreshLayout
 */
public final class RefreshListBinding4 implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootLayout;

    /**
     * When built by bind, this is the same object as rootLayout, so changing one changes the
     * other.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    public RefreshListBinding4(@NonNull SmartRefreshLayout rootLayout,
                                  @NonNull SmartRefreshLayout refreshLayout,
                                  @NonNull RecyclerViewAtViewPager2 recyclerView) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches with addView only if attachToParent is true.
        // In that case parent must be non-null.
        View root = inflater.inflate(2131558585, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding4 bind(@NonNull View rootView) {
        // The root view itself is the refresh layout
        SmartRefreshLayout root = (SmartRefreshLayout) rootView;
        // This is the only child lookup, so its id is used directly in the error message, with no
        // tracking variable.
        RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(rootView, 2131363040);
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(2131363040);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The same root is passed twice, filling both rootLayout and refreshLayout.
        return new RefreshListBinding4(root, root, recyclerView);
    }
}
