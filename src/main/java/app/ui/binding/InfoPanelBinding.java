/*
 * Gives typed access to a panel of twelve child views under a linear root: a title and subtitle, a
 * product image, a content container, seven more text views and a footer. inflate creates layout
 * 2131558672 and passes the result to bind. bind resolves each child in declaration order and
 * builds the binding only after all twelve lookups succeed. The first lookup that returns null
 * ends the search and is reported by resource name in a NullPointerException, so a later missing
 * view goes unreported until the earlier one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class InfoPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView ivProductImage;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueTwo;

  @NonNull
  public final AppCompatTextView valueThree;

  @NonNull
  public final AppCompatTextView valueFour;

  @NonNull
  public final AppCompatTextView valueFive;

  @NonNull
  public final AppCompatTextView tvRefundDesc;

  @NonNull
  public final AppCompatTextView valueSeven;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Stores the given references without checking them; bind is the path that verifies every view
   * exists.
   */
  public InfoPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatImageView ivProductImage, @NonNull LinearLayoutCompat contentLayout,
      @NonNull AppCompatTextView valueOne, @NonNull AppCompatTextView valueTwo,
      @NonNull AppCompatTextView valueThree, @NonNull AppCompatTextView valueFour,
      @NonNull AppCompatTextView valueFive, @NonNull AppCompatTextView tvRefundDesc,
      @NonNull AppCompatTextView valueSeven, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ivProductImage = ivProductImage;
    this.contentLayout = contentLayout;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.tvRefundDesc = tvRefundDesc;
    this.valueSeven = valueSeven;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same LinearLayoutCompat that bind received, which is the view a caller adds to a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, supplies layout params for the inflated root even though
    // attaching is deferred to the check below.
    View root = inflater.inflate(2131558672, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each found view is held in a local until all twelve are known, so no partial binding is
      // ever returned.
      id = 2131362019;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362020;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362553;
      AppCompatImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = 2131362659;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // valueOne through valueSeven are checked one after another by distinct ids; an id reused by
      // two of them would bind the same view to both fields.
      id = 2131363288;
      AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = 2131363386;
      AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = 2131363404;
      AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = 2131363406;
      AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = 2131363407;
      AppCompatTextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = 2131363418;
      AppCompatTextView tvRefundDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDesc == null) {
        break missingId;
      }

      id = 2131363451;
      AppCompatTextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = 2131363459;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share the
      // AppCompatTextView type, so a swap would compile and silently bind the wrong views.
      return new InfoPanelBinding((LinearLayoutCompat) rootView, titleText, subtitleText, ivProductImage,
          contentLayout, valueOne, valueTwo, valueThree, valueFour, valueFive, tvRefundDesc, valueSeven,
          footerText);
    }
    // id is the last value assigned before the break, which is the first missing view in the
    // sequence above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
