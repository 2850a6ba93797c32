/*
 * Binds a tree whose root is a SmartRefreshLayout holding a RecyclerView descendant and exposes
 * both as fields. inflate builds the tree and calls bind. bind looks up the RecyclerView by id and
 * throws with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same object as root, so code can reach the refresh layout under either name.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutRef;

  public RecyclerRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayoutRef) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayoutRef = refreshLayoutRef;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  /**
   * parent supplies LayoutParams during inflation and must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558573, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    // The root itself is the refresh layout, so it is passed twice.
    int id;
    missingId: {
      id = 2131362992;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a SmartRefreshLayout; otherwise the cast fails after the RecyclerView has
      // already been found.
      return new RecyclerRefreshBinding((SmartRefreshLayout) rootView, recyclerView, (SmartRefreshLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
