/*
 * Binds a LinearLayoutCompat-rooted screen that pairs a refreshable RecyclerView with a toolbar
 * and an included empty-state layout. inflate builds the tree and forwards the root to bind. bind
 * resolves the list, the refresh layout, the toolbar and the included root in that order, and
 * throws with the name of the first id it cannot find. The included root is passed on to
 * ImageTextBinding.bind, so viewEmpty exposes that nested binding rather than a plain view.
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

public final class MainScreenBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final MaterialToolbar toolbar;

  @NonNull public final ImageTextBinding viewEmpty;

  public MainScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ImageTextBinding viewEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the layout root that bind casts. A non-null
    // parent still supplies layout params, and it must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(2131558487, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = 2131362992;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This refresh layout id matches the one in DetailScreenBinding. Each lookup is confined to
      // its own root, so the two screens never pick up each other's views.
      id = 2131362993;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363598;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // ImageTextBinding.bind receives the included root and resolves that layout's own children.
      // An exception thrown there propagates unchanged instead of producing the missing-id message
      // below.
      ImageTextBinding binding_includedPanel = ImageTextBinding.bind(viewEmpty);

      return new MainScreenBinding((LinearLayoutCompat) rootView, recyclerView, refreshLayout,
          toolbar, binding_includedPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
