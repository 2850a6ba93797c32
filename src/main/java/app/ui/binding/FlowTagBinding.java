/*
 * Holds typed references to a view tree whose root is a LinearLayout. Either inflate builds the
 * tree from a layout resource and passes it to bind, or a caller passes an existing tree straight
 * to bind. bind finds the five required children by id in a fixed order and passes them to the
 * constructor, or it throws and names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.pelreza.escort.R;

/**
 * Binds layout_dialog_spec_selector: a FlowLayout of tags plus icon, title, description and action views, all under a
 * LinearLayout root.
 */
public final class FlowTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout flSpecList;

  @NonNull
  public final AppCompatImageView ivProductImage;

  /**
   * Filled by bind from the child whose id is btn_confirm.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Filled by bind from the child whose id is tv_selected_price.
   */
  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Filled by bind from the child whose id is tv_spec_sel.
   */
  @NonNull
  public final AppCompatTextView actionText;

  public FlowTagBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flSpecList,
      @NonNull AppCompatImageView ivProductImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.flSpecList = flSpecList;
    this.ivProductImage = ivProductImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build layout params from parent
    // without adding the view to it; the addView below adds it only on request.
    View root = inflater.inflate(2131558555, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_spec_list;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup, so a leaf root fails at this first lookup.
      FlowLayout flSpecList = ViewBindings.findChildViewById(rootView, id);
      if (flSpecList == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      AppCompatImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_selected_price;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_spec_sel;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root throws ClassCastException
      // even after all five children are found.
      return new FlowTagBinding((LinearLayout) rootView, flSpecList, ivProductImage, titleText,
          descriptionText, actionText);
    }
    // Control reaches this line only through a break, so id is the first lookup that failed.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
