/*
 * Binds a small FrameLayout-rooted layout holding an inner container and two text views. inflate
 * creates the tree and passes it to bind. bind finds the three children by id and throws, naming
 * the first missing one, or returns the binding with all references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Root and flContainer are both FrameLayouts, but the root is the view handed to bind, while
 * flContainer is looked up by id among its children.
 */
public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatTextView phCameraFreed;

  @NonNull
  public final AppCompatTextView tvRecordState;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull AppCompatTextView phCameraFreed, @NonNull AppCompatTextView tvRecordState) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.phCameraFreed = phCameraFreed;
    this.tvRecordState = tvRecordState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params; the root is attached below when requested, so bind
    // always receives the inflated root.
    View root = inflater.inflate(2131558615, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = 2131362396;
      // A FrameLayout must carry this id; if another view class carries it, this assignment throws
      // ClassCastException.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = 2131362901;
      AppCompatTextView phCameraFreed = ViewBindings.findChildViewById(rootView, id);
      if (phCameraFreed == null) {
        break missingId;
      }

      id = 2131363417;
      AppCompatTextView tvRecordState = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordState == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; this cast runs only after all three lookups
      // succeed.
      return new FrameTextBinding((FrameLayout) rootView, flContainer, phCameraFreed, tvRecordState);
    }
    // If phCameraFreed is absent, id still holds its lookup value, so the message names it and
    // tvRecordState is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
