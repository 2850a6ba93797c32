/*
 * Wraps a layout rooted in a ConstraintLayout that holds two AppCompatImageViews and a
 * SampleCoverVideo player. There is no one-argument inflate here, so every inflate call supplies a
 * parent and an attach flag. The inflated root goes to bind, which either builds the binding or
 * throws for the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.common.widget.SampleCoverVideo;

public final class CoverVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView ivAddNew;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  /**
   * btnDelete and ivAddNew share a type, so swapping them compiles but binds each field to the
   * other view.
   */
  public CoverVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView ivAddNew,
      @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivAddNew = ivAddNew;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, addView does it, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(2131558572, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in the order btnDelete, ivAddNew, videoPlayer. The first null ends the block,
    // and its id is named in the exception.
    missingId: {
      id = 2131362024;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = 2131362507;
      AppCompatImageView ivAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNew == null) {
        break missingId;
      }

      id = 2131363595;
      // The generic lookup is assigned to SampleCoverVideo, so a view of another class under this
      // id throws ClassCastException here instead of yielding null.
      SampleCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new CoverVideoBinding((ConstraintLayout) rootView, btnDelete, ivAddNew, videoPlayer);
    }
    // Reached only through break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
