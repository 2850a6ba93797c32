/*
 * Gives typed access to two image views and two text views inside one ConstraintLayout. inflate
 * creates the tree from a layout resource and passes it to bind. bind fetches the four children by
 * id, in order, and either returns a complete binding or throws for the first one that is absent.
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

/**
 * Binds the author row (avatar, official sign, description and nickname) under a ConstraintLayout
 * root, and every field is non-null after bind.
 */
public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivOfficialSign;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView subtitleText;

  public ImageTextPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivOfficialSign,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivOfficialSign = ivOfficialSign;
    this.tvDesc = tvDesc;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the returned view is the layout root, not parent,
    // which bind requires; parent still supplies layout parameters.
    View root = inflater.inflate(2131558696, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131362509;
      // A child with the right id but a different view class would fail at this assignment with
      // ClassCastException, since the generic result of findChildViewById is cast to the declared
      // type.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131362546;
      AppCompatImageView ivOfficialSign = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialSign == null) {
        break missingId;
      }

      id = 2131363336;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131363376;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ImageTextPairBinding((ConstraintLayout) rootView, ivAvatar, ivOfficialSign, tvDesc,
          subtitleText);
    }
    // Example: ivAvatar and ivOfficialSign found but tvDesc missing leaves id at 2131363336, so
    // the message carries that id's resource name and subtitleText is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
