/*
 * Binds a ConstraintLayout-rooted layout with six required children: two text buttons, a divider
 * typed as plain View and three text views. inflate builds the tree from its layout resource and
 * forwards the root to bind. bind finds each child by id, stops at the first one missing, and
 * otherwise constructs the binding with every reference set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnRefuse;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView valueText;

  public ConstraintTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAgree, @NonNull AppCompatTextView btnRefuse,
      @NonNull View divider, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.divider = divider;
    this.captionText = captionText;
    this.statusText = statusText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching happens below, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(2131558539, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = 2131361996;
      AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = 2131362081;
      AppCompatTextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = 2131362467;
      // Only View is inferred here, so no class check applies. The text view lookups, by contrast,
      // throw ClassCastException if the found view is not an AppCompatTextView.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363591;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; this cast is reached only after all six lookups pass.
      return new ConstraintTextBinding((ConstraintLayout) rootView, btnAgree, btnRefuse,
          divider, captionText, statusText, valueText);
    }
    // Resolves the failing id to its resource name for the message. If btnRefuse's id is absent,
    // for example, divider and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
