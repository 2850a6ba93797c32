/*
 * inflate builds the item layout detached, adds it to parent when attachToParent is true, and
 * passes the root to bind. bind looks up iconImage, tvDesc and descriptionText in that order and
 * returns a binding only if all three are present. The first absent id is turned into its resource
 * name and thrown as a NullPointerException.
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

/**
 * Binds an iconImage, tvDesc and descriptionText under a ConstraintLayout root.
 */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * The constructor takes tvDesc before descriptionText, unlike the field order, so call sites must pass
   * them in this order.
   */
  public TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView tvDesc, @NonNull MaterialTextView descriptionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.tvDesc = tvDesc;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root. A true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(2131558731, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the remaining
    // lookups.
    missingId: {
      id = 2131362561;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363336;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // descriptionText must be a MaterialTextView. Another class at this id throws ClassCastException on
      // assignment.
      id = 2131363462;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new TextItemBinding((ConstraintLayout) rootView, iconImage, tvDesc, descriptionText);
    }
    // getResourceName gives the full package:type/entry name used in the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
