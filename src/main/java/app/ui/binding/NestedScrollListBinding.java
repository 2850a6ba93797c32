/*
 * Binds a FrameLayout-rooted layout holding a NestedScrollView named phEmpty and a RecyclerView.
 * Both inflate overloads lead to bind, which finds the two views in order and throws with the
 * first missing id's resource name. The returned object keeps the root and both views in final
 * fields for callers to use directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedScrollListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NestedScrollView phEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  public NestedScrollListBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView phEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.phEmpty = phEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout params be resolved against it.
    // Adding the view is left to the branch below, so root stays the layout root.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If phEmpty is absent, the exception names phEmpty even when the RecyclerView is missing too,
    // because the block is left at the first break.
    missingId: {
      id = 2131362902;
      NestedScrollView phEmpty = ViewBindings.findChildViewById(rootView, id);
      if (phEmpty == null) {
        break missingId;
      }

      // Found by id anywhere under rootView, not necessarily inside phEmpty. Only its presence
      // is checked.
      id = 2131362992;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new NestedScrollListBinding((FrameLayout) rootView, phEmpty, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
