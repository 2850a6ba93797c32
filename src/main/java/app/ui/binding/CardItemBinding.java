/*
 * Gives a MaterialCardView root typed access to its nine required children: three images, a
 * ConstraintLayout item, and five text views that include three tvPassby labels. inflate builds
 * the card without letting the inflater attach it, adds it to parent only on request, and passes
 * the root to bind. bind finds each child by id in a fixed order and returns a binding only when
 * all of them are found. The first missing child aborts with a NullPointerException that names its
 * id.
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

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView btnAddNearby;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvPassby1;

  @NonNull
  public final AppCompatTextView tvPassby2;

  @NonNull
  public final AppCompatTextView tvPassby3;

  @NonNull
  public final AppCompatTextView countText;

  public CardItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView btnAddNearby,
      @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout item, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView tvPassby1, @NonNull AppCompatTextView tvPassby2,
      @NonNull AppCompatTextView tvPassby3, @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.btnAddNearby = btnAddNearby;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.item = item;
    this.titleText = titleText;
    this.tvPassby1 = tvPassby1;
    this.tvPassby2 = tvPassby2;
    this.tvPassby3 = tvPassby3;
    this.countText = countText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that it returns the card root itself; with true it
    // would return parent instead. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(2131558604, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, which leaves id set to that view's id
    // for the error below. A later view's absence is not reported until every earlier view exists.
    missingId: {
      id = 2131361995;
      AppCompatImageView btnAddNearby = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNearby == null) {
        break missingId;
      }

      id = 2131362009;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362036;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362650;
      ConstraintLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = 2131363342;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363392;
      AppCompatTextView tvPassby1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassby1 == null) {
        break missingId;
      }

      id = 2131363393;
      AppCompatTextView tvPassby2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassby2 == null) {
        break missingId;
      }

      id = 2131363394;
      AppCompatTextView tvPassby3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPassby3 == null) {
        break missingId;
      }

      id = 2131363446;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A layout whose root is not a
      // MaterialCardView fails here with ClassCastException.
      return new CardItemBinding((MaterialCardView) rootView, btnAddNearby, badgeImage, iconImage, item,
          titleText, tvPassby1, tvPassby2, tvPassby3, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
