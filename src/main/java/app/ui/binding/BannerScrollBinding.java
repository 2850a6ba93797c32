/*
 * Holds direct references to the five child views of one inflated layout plus its ConstraintLayout
 * root, so callers reach them through fields instead of repeated lookups. inflate builds the view
 * tree and hands it to bind. bind looks each child up by id in a fixed order and builds the
 * binding only when all five are found; otherwise it throws, naming the first missing id. The
 * fields are final, and getRoot returns the root passed to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

public final class BannerScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View phToolbar;

  @NonNull
  public final HorizontalScrollView srcPromotion;

  @NonNull
  public final View vDivide;

  public BannerScrollBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout linearLayout, @NonNull View phToolbar,
      @NonNull HorizontalScrollView srcPromotion, @NonNull View vDivide) {
    this.rootView = rootView;
    this.banner = banner;
    this.linearLayout = linearLayout;
    this.phToolbar = phToolbar;
    this.srcPromotion = srcPromotion;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view, and makes it return the layout's own root for bind; attaching is
    // done next, only when asked.
    View root = inflater.inflate(2131558566, parent, false);
    if (attachToParent) {
      // parent must be non-null here: with attachToParent true and a null parent, this call throws
      // a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerScrollBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131361970;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362608;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362907;
      View phToolbar = ViewBindings.findChildViewById(rootView, id);
      if (phToolbar == null) {
        break missingId;
      }

      id = 2131363128;
      HorizontalScrollView srcPromotion = ViewBindings.findChildViewById(rootView, id);
      if (srcPromotion == null) {
        break missingId;
      }

      id = 2131363563;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout, even when
      // all five children were found.
      return new BannerScrollBinding((ConstraintLayout) rootView, banner, linearLayout,
          phToolbar, srcPromotion, vDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
