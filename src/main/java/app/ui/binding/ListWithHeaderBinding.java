/*
 * Wraps a LinearLayoutCompat-rooted layout that holds a RecyclerView and a header text, resolving
 * both once so callers get typed references. inflate creates the tree unattached and passes its
 * root to bind. bind checks the list first and the header second, then throws with the resource
 * name of whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final RecyclerView listView;

  @NonNull public final AppCompatTextView headerText;

  public ListWithHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView listView, @NonNull AppCompatTextView headerText) {
    this.rootView = rootView;
    this.listView = listView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without parent layout params and left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558578, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = 2131363042;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363318;
      // This id value is also looked up in other bindings of this package. Ids need only be unique
      // within one layout, and this search is confined to this root.
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; otherwise it throws ClassCastException after
      // both lookups have succeeded.
      return new ListWithHeaderBinding((LinearLayoutCompat) rootView, listView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
