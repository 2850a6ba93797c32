/*
 * Binds ten child views of one ConstraintLayout layout: three images, a FrameLayout and five text
 * views. inflate creates the tree. bind resolves every child by id in the order the fields are
 * declared, returning a binding only when all ten exist and otherwise throwing for the first
 * missing one. The field named root is one of those children, a FrameLayout, and is distinct from
 * rootView, which getRoot returns.
 */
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

public final class StatsGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageA;

  /**
   * A child FrameLayout found by its own id in bind; code that needs the whole layout should use
   * rootView or getRoot, not this field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView imageB;

  @NonNull
  public final AppCompatImageView imageC;

  @NonNull
  public final AppCompatTextView itemValue1;

  @NonNull
  public final AppCompatTextView itemValue2;

  @NonNull
  public final AppCompatTextView itemValue3;

  @NonNull
  public final AppCompatTextView itemValue4;

  @NonNull
  public final AppCompatTextView itemValue5;

  public StatsGridBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageA,
      @NonNull FrameLayout root, @NonNull AppCompatImageView imageB,
      @NonNull AppCompatImageView imageC, @NonNull AppCompatTextView itemValue1,
      @NonNull AppCompatTextView itemValue2, @NonNull AppCompatTextView itemValue3,
      @NonNull AppCompatTextView itemValue4, @NonNull AppCompatTextView itemValue5) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.root = root;
    this.imageB = imageB;
    this.imageC = imageC;
    this.itemValue1 = itemValue1;
    this.itemValue2 = itemValue2;
    this.itemValue3 = itemValue3;
    this.itemValue4 = itemValue4;
    this.itemValue5 = itemValue5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; with attach set to false the inflater returns
    // the layout's own root, which bind needs.
    View root = inflater.inflate(2131558656, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsGridBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131362144;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = 2131362393;
      // Here root names the child FrameLayout, not the top of the tree; the parameter rootView is
      // the top.
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = 2131362539;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = 2131362565;
      AppCompatImageView imageC = ViewBindings.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = 2131363290;
      AppCompatTextView itemValue1 = ViewBindings.findChildViewById(rootView, id);
      if (itemValue1 == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatTextView itemValue2 = ViewBindings.findChildViewById(rootView, id);
      if (itemValue2 == null) {
        break missingId;
      }

      id = 2131363341;
      AppCompatTextView itemValue3 = ViewBindings.findChildViewById(rootView, id);
      if (itemValue3 == null) {
        break missingId;
      }

      id = 2131363348;
      AppCompatTextView itemValue4 = ViewBindings.findChildViewById(rootView, id);
      if (itemValue4 == null) {
        break missingId;
      }

      id = 2131363482;
      AppCompatTextView itemValue5 = ViewBindings.findChildViewById(rootView, id);
      if (itemValue5 == null) {
        break missingId;
      }

      // Argument order must match the constructor: imageA, root, imageB, imageC, then the five
      // text views. The images share one type and the texts another, so swapping two of the same
      // type would compile but bind the wrong views.
      return new StatsGridBinding((ConstraintLayout) rootView, imageA, root, imageB, imageC,
          itemValue1, itemValue2, itemValue3, itemValue4, itemValue5);
    }
    // Example: if the four image and frame lookups pass and itemValue1 is missing, id is
    // 2131363290 here and the remaining four text lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
