/*
 * Holds typed references to an icon, two text views and two permission text views under a root.
 * The one-argument inflate calls the three-argument inflate, which inflates the permission_item
 * layout and passes the tree to bind. bind finds all five children in order, or it throws naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.R;
import com.pelreza.escort.ui.permission.PermissionTextView;

public final class PermissionItemBinding implements ViewBinding {
  /**
   * Typed as a plain View, so bind needs no cast and accepts any root type that has the children
   * below it.
   */
  @NonNull
  public final View rootView;

  /**
   * Filled by bind from the child whose id is first_permission.
   */
  @NonNull
  public final PermissionTextView btnPsConfirm;

  /**
   * Filled by bind from the child whose id is second_permission.
   */
  @NonNull
  public final PermissionTextView btnPsCancel;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView descriptionText;

  public PermissionItemBinding(@NonNull View rootView,
      @NonNull PermissionTextView btnPsConfirm, @NonNull PermissionTextView btnPsCancel,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.btnPsConfirm = btnPsConfirm;
    this.btnPsCancel = btnPsCancel;
    this.icon = icon;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent layout params are derived and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_item, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.first_permission;
      // findChildViewById searches only the children of rootView. If the root is not a ViewGroup,
      // this lookup returns null and first_permission is reported as missing.
      PermissionTextView btnPsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPsConfirm == null) {
        break missingId;
      }

      id = R.id.second_permission;
      PermissionTextView btnPsCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPsCancel == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new PermissionItemBinding(rootView, btnPsConfirm, btnPsCancel, icon, nameText,
          descriptionText);
    }
    // Control reaches this line only through a break, so id is the first lookup that failed,
    // turned into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
