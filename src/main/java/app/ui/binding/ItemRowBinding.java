/*
 * Wraps a row layout rooted in a ConstraintLayout with two AppCompatImageViews, a MaterialTextView
 * and two AppCompatTextViews. inflate passes the inflated root to bind. bind looks up the five
 * children in field order, then builds the binding or throws with the resource name of the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * ivIcon and icon are separate image views under different ids. Both must be present for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView mainText;

  @NonNull
  public final AppCompatTextView leftText;

  @NonNull
  public final AppCompatTextView tvUnreadCount;

  /**
   * icon and ivIcon share a type, as do leftText and tvUnreadCount. Swapping either pair compiles
   * but binds the wrong views.
   */
  public ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivIcon, @NonNull MaterialTextView mainText,
      @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView tvUnreadCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivIcon = ivIcon;
    this.mainText = mainText;
    this.leftText = leftText;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true, addView attaches it, and a
    // null parent throws NullPointerException.
    View root = inflater.inflate(2131558706, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup searches the children of rootView and their subtrees, never rootView itself. A
    // non-ViewGroup root makes the first lookup return null.
    missingId: {
      id = 2131361941;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362533;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131363454;
      MaterialTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // TitleFrameBinding uses this same id for subtitleText. Each bind searches only the root it
      // is given, so the two layouts do not interfere.
      id = 2131363462;
      AppCompatTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131363471;
      AppCompatTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemRowBinding((ConstraintLayout) rootView, icon, ivIcon, mainText, leftText,
          tvUnreadCount);
    }
    // Only break reaches here, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
