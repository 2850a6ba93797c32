/*
 * Binds a tree whose root is a LinearLayoutCompat and exposes fifteen descendant views: a logout
 * text, a header icon, ten LinearLayoutCompat containers, a toolbar and two more text views.
 * inflate builds the tree and passes it to bind. bind looks up each view by id in declared order
 * and constructs the instance only when every lookup succeeds; otherwise it throws naming the
 * first missing id. Fields are final and set once, so they keep pointing at the views found at
 * bind time.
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
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final AppCompatImageView headerIcon;

  /**
   * itemContainer1 to itemContainer10 share one type, so only the ids paired with them in bind
   * tell them apart. Code that picks a container by number must follow the numbering used there.
   */
  @NonNull
  public final LinearLayoutCompat itemContainer1;

  @NonNull
  public final LinearLayoutCompat itemContainer2;

  @NonNull
  public final LinearLayoutCompat itemContainer3;

  @NonNull
  public final LinearLayoutCompat itemContainer4;

  @NonNull
  public final LinearLayoutCompat itemContainer5;

  @NonNull
  public final LinearLayoutCompat itemContainer6;

  @NonNull
  public final LinearLayoutCompat itemContainer7;

  @NonNull
  public final LinearLayoutCompat itemContainer8;

  @NonNull
  public final LinearLayoutCompat itemContainer9;

  @NonNull
  public final LinearLayoutCompat itemContainer10;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Eleven parameters are LinearLayoutCompat, so misordered arguments compile and silently cross
   * the fields; bind passes them in field order.
   */
  public ToolbarListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnLogout, @NonNull AppCompatImageView headerIcon,
      @NonNull LinearLayoutCompat itemContainer1, @NonNull LinearLayoutCompat itemContainer2,
      @NonNull LinearLayoutCompat itemContainer3, @NonNull LinearLayoutCompat itemContainer4,
      @NonNull LinearLayoutCompat itemContainer5, @NonNull LinearLayoutCompat itemContainer6,
      @NonNull LinearLayoutCompat itemContainer7, @NonNull LinearLayoutCompat itemContainer8,
      @NonNull LinearLayoutCompat itemContainer9, @NonNull LinearLayoutCompat itemContainer10,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView actionText) {
    this.root = rootView;
    this.btnLogout = btnLogout;
    this.headerIcon = headerIcon;
    this.itemContainer1 = itemContainer1;
    this.itemContainer2 = itemContainer2;
    this.itemContainer3 = itemContainer3;
    this.itemContainer4 = itemContainer4;
    this.itemContainer5 = itemContainer5;
    this.itemContainer6 = itemContainer6;
    this.itemContainer7 = itemContainer7;
    this.itemContainer8 = itemContainer8;
    this.itemContainer9 = itemContainer9;
    this.itemContainer10 = itemContainer10;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Inflates detached and with no parent, so XML layout params on the root are not applied; the
   * caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToRoot false gives the root parent-derived LayoutParams and
   * returns the root itself. addView then attaches it on request, which needs a non-null parent.
   */
  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558510, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out with id still set to the failing view's id. For example, if the
    // checks reach itemContainer5 and it is absent, the message carries itemContainer5's resource
    // name and the later checks never run.
    missingId: {
      id = 2131362057;
      AppCompatTextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = 2131362556;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = 2131362595;
      LinearLayoutCompat itemContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer1 == null) {
        break missingId;
      }

      id = 2131362596;
      LinearLayoutCompat itemContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer2 == null) {
        break missingId;
      }

      id = 2131362607;
      LinearLayoutCompat itemContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer3 == null) {
        break missingId;
      }

      id = 2131362634;
      LinearLayoutCompat itemContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer4 == null) {
        break missingId;
      }

      id = 2131362639;
      LinearLayoutCompat itemContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer5 == null) {
        break missingId;
      }

      id = 2131362644;
      LinearLayoutCompat itemContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer6 == null) {
        break missingId;
      }

      id = 2131362645;
      LinearLayoutCompat itemContainer7 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer7 == null) {
        break missingId;
      }

      id = 2131362665;
      LinearLayoutCompat itemContainer8 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer8 == null) {
        break missingId;
      }

      id = 2131362668;
      LinearLayoutCompat itemContainer9 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer9 == null) {
        break missingId;
      }

      id = 2131362669;
      LinearLayoutCompat itemContainer10 = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer10 == null) {
        break missingId;
      }

      // This id is the R.id.toolbar constant, also looked up by PostDetailBinding and
      // RadioFragmentBinding.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363305;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363478;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires rootView to be a
      // LinearLayoutCompat, not just any ViewGroup.
      return new ToolbarListBinding((LinearLayoutCompat) rootView, btnLogout, headerIcon,
          itemContainer1, itemContainer2, itemContainer3, itemContainer4, itemContainer5,
          itemContainer6, itemContainer7, itemContainer8, itemContainer9, itemContainer10, toolbar,
          footerText, actionText);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    // getResourceName throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
