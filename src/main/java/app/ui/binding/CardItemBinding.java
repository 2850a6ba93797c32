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

import com.google.android.material.card.MaterialCardView;

/**
 * Card whose root is a MaterialCardView. All nine child views are required, and bind fails on the
 * first one absent.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView keyboard;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatTextView function;

  @NonNull
  public final AppCompatTextView keyword;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final AppCompatTextView title;

  public CardItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView cover,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView keyboard,
      @NonNull ConstraintLayout item, @NonNull AppCompatTextView function,
      @NonNull AppCompatTextView keyword, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView score, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.icon = icon;
    this.keyboard = keyboard;
    this.item = item;
    this.function = function;
    this.keyword = keyword;
    this.price = price;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the card pick up parent's layout params while
    // inflate still returns the card itself, which bind expects. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(2131558604, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so after a break it names the lookup that returned null.
    missingId: {
      id = 2131361995;
      // Lookups search only below rootView, never rootView itself.
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = 2131362009;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362036;
      AppCompatImageView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = 2131362650;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = 2131363342;
      AppCompatTextView function = ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
        break missingId;
      }

      id = 2131363392;
      AppCompatTextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = 2131363393;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = 2131363394;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = 2131363446;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Callers must pass a MaterialCardView root or the cast throws ClassCastException.
      return new CardItemBinding((MaterialCardView) rootView, cover, icon, keyboard, item,
          function, keyword, price, score, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
