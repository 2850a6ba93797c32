/*
 * Wraps a detail layout rooted in a LinearLayoutCompat: thirteen text views, a product image and a
 * nested title LinearLayoutCompat, each kept as a final field. inflate passes the inflated root to
 * bind. bind resolves the fifteen children in field order and either calls the sixteen-argument
 * constructor or throws, naming the first missing id. The constructor is the only place the fields
 * are set.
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

/**
 * Binding for a detail layout with fifteen child views, named as OrderAdapter reads them.
 */
public final class DetailInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView ivProductImage;

  /**
   * llTitle has the same type as rootView but is a nested view found by id, not the root.
   */
  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView tvRefundDesc;

  @NonNull
  public final AppCompatTextView weightText;

  /**
   * descriptionText is the only text field declared as MaterialTextView, so the view under its id
   * must be that class or a subclass.
   */
  @NonNull
  public final MaterialTextView descriptionText;

  /**
   * Twelve parameters in a row are AppCompatTextView, so a shifted or swapped argument still
   * compiles. The argument order in bind must match this list exactly.
   */
  public DetailInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView idText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatImageView ivProductImage,
      @NonNull LinearLayoutCompat llTitle, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView addressText,
      @NonNull AppCompatTextView phoneText, @NonNull AppCompatTextView emailText,
      @NonNull AppCompatTextView typeText, @NonNull AppCompatTextView sizeText,
      @NonNull AppCompatTextView tvRefundDesc, @NonNull AppCompatTextView weightText,
      @NonNull MaterialTextView descriptionText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.idText = idText;
    this.dateText = dateText;
    this.ivProductImage = ivProductImage;
    this.llTitle = llTitle;
    this.statusText = statusText;
    this.priceText = priceText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.typeText = typeText;
    this.sizeText = sizeText;
    this.tvRefundDesc = tvRefundDesc;
    this.weightText = weightText;
    this.descriptionText = descriptionText;
  }

  /**
   * Returns the root as LinearLayoutCompat, a narrower type than ViewBinding's View-returning
   * getRoot allows.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. With attachToParent true and
    // no parent, addView throws NullPointerException.
    View root = inflater.inflate(2131558662, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The literal ids rise from first lookup to last, matching field order. Only the first missing
    // view is reported, so later gaps show up one run at a time.
    missingId: {
      id = 2131362019;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362020;
      AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = 2131362077;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362553;
      AppCompatImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = 2131362659;
      // Only llTitle's presence is checked. Its subtree is still searched by the later lookups, so
      // the views after it may sit inside it.
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = 2131363386;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363404;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363406;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131363407;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131363414;
      AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131363415;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = 2131363416;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = 2131363418;
      AppCompatTextView tvRefundDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDesc == null) {
        break missingId;
      }

      id = 2131363451;
      AppCompatTextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // descriptionText is a MaterialTextView, unlike the other text fields. StatsPanelBinding looks up this
      // same id as labelItem4, which is harmless because each search is scoped to its own
      // rootView.
      id = 2131363459;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null. The cast throws ClassCastException
      // if the layout's root is not a LinearLayoutCompat.
      return new DetailInfoBinding((LinearLayoutCompat) rootView, nameText, idText, dateText, ivProductImage,
          llTitle, statusText, priceText, addressText, phoneText, emailText, typeText, sizeText, tvRefundDesc, weightText, descriptionText);
    }
    // id still holds the value set just before the failing lookup, and getResourceName converts it
    // to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
