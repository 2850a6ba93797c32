/*
 * Wraps a LinearLayoutCompat holding three AppCompatTextViews, kept as actionView, commentView and
 * loveView. inflate passes the inflated root to bind. bind finds each child in that order, then
 * builds the binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actionView;

  @NonNull
  public final AppCompatTextView commentView;

  @NonNull
  public final AppCompatTextView loveView;

  /**
   * All three text parameters share a type, so swapping any two compiles but binds each field to
   * another view.
   */
  public ThreeTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView actionView, @NonNull AppCompatTextView commentView,
      @NonNull AppCompatTextView loveView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.commentView = commentView;
    this.loveView = loveView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(2131558540, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Children are resolved in field order, and the first null ends the block.
    missingId: {
      id = 2131362067;
      AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = 2131362073;
      AppCompatTextView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView loveView = ViewBindings.findChildViewById(rootView, id);
      if (loveView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ThreeTextBinding((LinearLayoutCompat) rootView, actionView, commentView, loveView);
    }
    // Reached only through break. getResourceName turns the failing id into its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
