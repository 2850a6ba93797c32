/*
 * Binds a layout whose root is itself a SmartRefreshLayout holding a FragmentContainerView and a
 * RecyclerViewAtViewPager2. bind looks up those two children, then uses the root for both rootView
 * and refreshLayout, so these two fields always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelreza.escort.common.widget.RecyclerViewAtViewPager2;

public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshListBinding3(@NonNull SmartRefreshLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params. addView runs
    // when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(2131558576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131362425;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362992;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is not searched for because it is the root. The cast throws
      // ClassCastException if the root is another view type, and that path never reaches the
      // missing-id message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new RefreshListBinding3((SmartRefreshLayout) rootView, fragmentContainer, recyclerView,
          refreshLayout);
    }
    // Only the fragment container or the recycler view can lead here, since those are the only
    // lookups that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
