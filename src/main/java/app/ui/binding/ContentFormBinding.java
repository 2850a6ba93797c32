/*
 * Binds a LinearLayoutCompat root to the nine views a form layout must contain: three texts
 * (labelText, titleText, title), three images (iconImage, ivAvatar, header1), two ConstraintLayout
 * sections (clInfo, clSubmit) and an AppCompatEditText input. inflate creates the tree detached,
 * adds it to parent when asked, and then hands the root to bind. bind finds every child by id,
 * stops at the first one missing and reports it by resource name. A caller therefore gets either a
 * complete binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clSubmit;

  @NonNull
  public final AppCompatEditText edInput;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView header1;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Takes the children in the same order that bind finds them. Each field is final, so every
   * reference stays fixed for the binding's lifetime.
   */
  public ContentFormBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clSubmit,
      @NonNull AppCompatEditText edInput, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView header1, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.clInfo = clInfo;
    this.clSubmit = clSubmit;
    this.edInput = edInput;
    this.ivAvatar = ivAvatar;
    this.header1 = header1;
    this.titleText = titleText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, the view that bind must receive,
    // while parent still supplies the layout params.
    View root = inflater.inflate(2131558536, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFormBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id holding the lookup that failed.
    missingId: {
      id = 2131362003;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362011;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362184;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = 2131362194;
      ConstraintLayout clSubmit = ViewBindings.findChildViewById(rootView, id);
      if (clSubmit == null) {
        break missingId;
      }

      id = 2131362289;
      // Assigning to a typed local casts the found view. A view of another class at this id
      // therefore throws ClassCastException instead of the missing-view error.
      AppCompatEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = 2131362509;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131362567;
      AppCompatImageView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = 2131363376;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentFormBinding((LinearLayoutCompat) rootView, labelText, iconImage, clInfo,
          clSubmit, edInput, ivAvatar, header1, titleText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
