/*
 * Binds a record panel layout made of the root, one nested RotateLayout, three image views, a
 * RecordButton, a ConstraintLayout container and a FrameLayout preview area. inflate builds the
 * tree from a layout resource and passes its root to bind. bind looks up the seven children in
 * order, then casts the root to RotateLayout for the constructor. A missing child aborts with a
 * NullPointerException naming that child's id, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.pelreza.escort.common.widget.RecordButton;

/**
 * Binds a record panel rooted at a RotateLayout. rlFreed is a second RotateLayout nested
 * below the root, a separate object from rootView.
 */
public final class RecordPanelBinding implements ViewBinding {
  @NonNull
  public final RotateLayout rootView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final RecordButton recordButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final RotateLayout rlFreed;

  public RecordPanelBinding(@NonNull RotateLayout rootView, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
      @NonNull RecordButton recordButton, @NonNull ConstraintLayout container,
      @NonNull FrameLayout flPreview, @NonNull RotateLayout rlFreed) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.recordButton = recordButton;
    this.container = container;
    this.flPreview = flPreview;
    this.rlFreed = rlFreed;
  }

  @Override
  @NonNull
  public RotateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params. The manual
    // addView follows only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(2131558712, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup so that the code after the block can report which of the
    // seven children was absent. With icon2 and rlFreed both missing, icon2 is reported.
    missingId: {
      id = 2131362034;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131362037;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131362063;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131362079;
      // The matching view in the layout must be a RecordButton or a subclass of it, or the
      // implicit cast from the generic lookup throws ClassCastException.
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = 2131362180;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362411;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = 2131363016;
      RotateLayout rlFreed = ViewBindings.findChildViewById(rootView, id);
      if (rlFreed == null) {
        break missingId;
      }

      // The root cast happens last, after the children are confirmed, and it throws
      // ClassCastException if the inflated root is not a RotateLayout.
      return new RecordPanelBinding((RotateLayout) rootView, icon1, icon2, icon3, recordButton,
          container, flPreview, rlFreed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
