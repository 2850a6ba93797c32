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
 * Binds a layout whose SmartRefreshLayout root is exposed both as rootView and as layout, with a
 * recyclerView and an viewEmpty layout wrapped in its own binding.
 */
public final class RefreshPagerBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final TextOnlyBinding viewEmpty;

  @NonNull
  public final SmartRefreshLayout layout;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  public RefreshPagerBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SmartRefreshLayout layout,
      @NonNull TextOnlyBinding viewEmpty) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558595, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131362992;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is the refresh layout.
      SmartRefreshLayout layout = (SmartRefreshLayout) rootView;

      // The cast above runs before this lookup, so a wrong root type fails with ClassCastException
      // even when the viewEmpty view is also missing.
      id = 2131363598;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Only the viewEmpty root is checked here. Its own children are resolved by
      // TextOnlyBinding.bind.
      TextOnlyBinding viewEmpty = TextOnlyBinding.bind(includedView);

      return new RefreshPagerBinding((SmartRefreshLayout) rootView, recyclerView, layout, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
