/*
 * Binds a layout whose SmartRefreshLayout root serves directly as the refresh view around one
 * required RecyclerViewAtViewPager2. bind looks up only the recycler by ID, and if it is absent,
 * it throws a NullPointerException naming that resource.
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

public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull

    public final RecyclerViewAtViewPager2 recyclerView;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull

    public final SmartRefreshLayout refreshView;

    public RefreshRecyclerBinding(@NonNull SmartRefreshLayout rootView2, @NonNull RecyclerViewAtViewPager2 recyclerView2, @NonNull SmartRefreshLayout refreshView2) {
        this.rootView = rootView2;
        this.recyclerView = recyclerView2;
        this.refreshView = refreshView2;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558575, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View rootView2) {
        int i = 2131362992;
        RecyclerViewAtViewPager2 recyclerView2 = (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(rootView2, 2131362992);
        if (recyclerView2 != null) {
            // The refresh layout is not looked up by ID; the root itself is cast, so a root of any
            // other class throws ClassCastException here, after the recycler was found.
            SmartRefreshLayout refreshView2 = (SmartRefreshLayout) rootView2;
            return new RefreshRecyclerBinding(refreshView2, recyclerView2, refreshView2);
        }
        // Only one lookup can fail, so i always still holds the recycler's ID when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
