/*
 * Holds typed references to a view tree whose root is a CoordinatorLayout, with a banner, a card,
 * a list, a toolbar and eight text views below it. The one-argument inflate calls the
 * three-argument inflate, which inflates the home_page layout and passes the tree to bind. Callers
 * that already have the tree can call bind directly. bind looks up all thirteen children in a
 * fixed order and builds the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first id it could not find. After that the binding only
 * stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;
import com.pelreza.escort.R;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView footerText;

  public HomePageBinding(@NonNull CoordinatorLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView card,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView tagText,
      @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.card = card;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.countText = countText;
    this.tagText = tagText;
    this.addressText = addressText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params come from a parent, and attachToParent is false, so
    // addView is never called on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so layout params come from parent
    // while adding the view stays under the control of the explicit addView below.
    View root = inflater.inflate(R.layout.home_page, parent, false);
    // If this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and each one stops the whole binding at its first null. If both
      // banner and card are missing, only banner is reported.
      id = R.id.banner;
      // findChildViewById searches below rootView, not rootView itself, and gives null for a root
      // that is not a ViewGroup. In that case this first lookup is the one reported.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so this resolves the same
      // way as the other ids.
      id = com.pelreza.escort.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.address_text;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // All thirteen children were found. The cast still needs the root itself to be a
      // CoordinatorLayout, or it throws ClassCastException.
      return new HomePageBinding((CoordinatorLayout) rootView, banner, contentLayout, card,
          recyclerView, titleText, toolbar, subtitleText, priceText, timeText, countText, tagText,
          addressText, footerText);
    }
    // Control reaches this line only through a break, so id holds the failed lookup, and
    // getResourceName converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
