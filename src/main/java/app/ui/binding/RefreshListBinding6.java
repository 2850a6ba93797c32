/*
 * Binds a LinearLayoutCompat root holding a RecyclerView, a refresh layout and a toolbar. inflate
 * creates the layout, and a one-argument overload uses no parent. bind resolves the three children
 * in order, returning a binding or throwing with the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding6 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    public RefreshListBinding6(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshListBinding6 inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no parent-derived layout parameters and no attaching, so the
        // root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558497, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding6 bind(@NonNull View rootView) {
        // i tracks the current lookup. If the RecyclerView and refresh layout are found but the
        // toolbar is not, i equals R.id.toolbar when the exception is built.
        int i = 2131362992;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            // This is the same id that CoordinatorListBinding2 uses for its refreshLayout.
            i = 2131362993;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
            if (refreshLayout != null) {
                i = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, i);
                if (toolbar != null) {
                    // The root must be a LinearLayoutCompat for this cast to succeed.
                    return new RefreshListBinding6((LinearLayoutCompat) rootView, recyclerView, refreshLayout, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
