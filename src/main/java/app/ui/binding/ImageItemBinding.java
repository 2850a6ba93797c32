package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * File manager list: one photo with its thumbnail, road, time and check box.
 */
public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flChecked;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final AppCompatTextView labelRoad;

  @NonNull
  public final AppCompatTextView labelTime;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flChecked, @NonNull AppCompatImageView ivThumbnail, @NonNull AppCompatTextView labelRoad, @NonNull AppCompatTextView labelTime) {
    this.rootView = rootView;
    this.flChecked = flChecked;
    this.ivThumbnail = ivThumbnail;
    this.labelRoad = labelRoad;
    this.labelTime = labelTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout_rv_item_fm_image
    View root = inflater.inflate(2131558654, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first missing id is the one reported.
    int id;
    missingId: {
      id = 2131362393; // fl_checked
      FrameLayout flChecked = ViewBindings.findChildViewById(rootView, id);
      if (flChecked == null) {
        break missingId;
      }

      id = 2131362565; // iv_thumbnail
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = 2131363425; // tv_road
      AppCompatTextView labelRoad = ViewBindings.findChildViewById(rootView, id);
      if (labelRoad == null) {
        break missingId;
      }

      id = 2131363459; // tv_time
      AppCompatTextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      return new ImageItemBinding((ConstraintLayout) rootView, flChecked, ivThumbnail, labelRoad, labelTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
