/*
 * Holds direct references to the views of one inflated layout whose root is a CoordinatorLayout: a
 * fragment container, a frame, a refresh layout wrapping a RecyclerView, and a placeholder bound
 * through ImageTextBinding. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and fails on the first one that is absent. The constructor then
 * stores the views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoordinatorListBinding2 implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * placeholder is a nested binding, so its own child views are reached through it rather than
     * through fields here.
     */
    @NonNull
    public final ImageTextBinding placeholder;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Arguments are positional and stored as given: scListView becomes recyclerView and
     * emptyLayout becomes placeholder, so callers must pass them in exactly this order.
     */
    public CoordinatorListBinding2(@NonNull CoordinatorLayout rootView, @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout frameContainer, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView scListView, @NonNull ImageTextBinding emptyLayout) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.frameContainer = frameContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = scListView;
        this.placeholder = emptyLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CoordinatorListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the parent supply layout parameters
        // without adding the view. Attaching is done explicitly below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(2131558596, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorListBinding2 bind(@NonNull View rootView) {
        // i always holds the id of the most recent lookup, so the exception below names the view
        // that was missing. For example, if fragmentContainer is found but frameContainer is not,
        // i holds frameContainer's id when the throw is reached.
        int i = 2131362372;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, i);
        if (fragmentContainer != null) {
            i = 2131362396;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameContainer != null) {
                i = 2131362993;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                if (refreshLayout != null) {
                    i = 2131363038;
                    RecyclerView scListView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                    if (scListView != null) {
                        i = 2131363598;
                        View emptyLayout = ViewBindings.findChildViewById(rootView, i);
                        if (emptyLayout != null) {
                            // The placeholder view only has to exist here; its inner views are
                            // resolved by ImageTextBinding.bind.
                            ImageTextBinding placeholder = ImageTextBinding.bind(emptyLayout);
                            // The cast requires the root itself to be a CoordinatorLayout;
                            // otherwise a ClassCastException is thrown instead of the missing-view
                            // error.
                            return new CoordinatorListBinding2((CoordinatorLayout) rootView, fragmentContainer, frameContainer, refreshLayout, scListView, placeholder);
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks fails; getResourceName turns the recorded id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
