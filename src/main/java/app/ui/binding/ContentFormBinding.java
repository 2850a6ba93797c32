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

/**
 * Holds the views of one inflated form layout, each looked up once in bind so callers read fields
 * instead of searching the tree again. Every field is non-null once an instance exists.
 */
public final class ContentFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final AppCompatImageView down;

  @NonNull
  public final AppCompatImageView header1;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView title;

  public ContentFormBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatImageView clear,
      @NonNull ConstraintLayout header, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatEditText content, @NonNull AppCompatImageView down,
      @NonNull AppCompatImageView header1, @NonNull AppCompatTextView hint,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.clear = clear;
    this.header = header;
    this.contentLayout = contentLayout;
    this.content = content;
    this.down = down;
    this.header1 = header1;
    this.hint = hint;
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
    // Inflating with attachToRoot false makes inflate return the new root rather than parent,
    // which bind needs. Parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(2131558536, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFormBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id still holding that view's id, so the message names the
    // first missing view in check order.
    missingId: {
      id = 2131362003;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131362011;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = 2131362184;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362194;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362289;
      AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362509;
      AppCompatImageView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = 2131362567;
      AppCompatImageView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = 2131363376;
      AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayoutCompat.
      return new ContentFormBinding((LinearLayoutCompat) rootView, actionText, clear, header,
          contentLayout, content, down, header1, hint, title);
    }
    // getResourceName throws Resources.NotFoundException if id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
