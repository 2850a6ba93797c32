/*
 * Inflates or attaches one row layout and resolves its four required child views into final
 * fields, so callers get typed references without repeated lookups. inflate builds the view tree
 * unattached, adds it to the parent if asked, then hands the root to bind. bind looks up each
 * child in a fixed order and either constructs the binding or throws with the name of the first
 * absent id. There is no one-argument inflate, so callers always supply a parent (or null) and the
 * attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binds one detail row: two texts, a detail text and a vUnread under a LinearLayoutCompat root.
 */
public final class DetailRowBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootView;

  @NonNull public final AppCompatTextView firstText;

  @NonNull public final AppCompatTextView secondText;

  @NonNull public final MaterialTextView detailText;

  @NonNull public final View vUnread;

  public DetailRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull MaterialTextView detailText, @NonNull View vUnread) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.detailText = detailText;
    this.vUnread = vUnread;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and it
    // makes inflate return the layout's own root rather than the parent, which bind needs. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(2131558668, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = 2131363318;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null rather than throwing when no view has the id. The result is cast to the
      // variable's type, so a view of another class under this id throws ClassCastException here.
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363462;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363586;
      View vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type fails
      // with a ClassCastException.
      return new DetailRowBinding((LinearLayoutCompat) rootView, firstText, secondText, detailText,
          vUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
