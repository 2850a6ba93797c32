/*
 * Binds a layout whose root is a RotateLayout and whose children include three
 * AppCompatImageViews, a RecordButton and a ConstraintLayout. inflate builds the tree, optionally
 * adds it to a parent, and calls bind. bind looks the five children up by id in a fixed order and
 * either builds the binding or throws with the first missing view's resource name. Because every
 * field is final and is filled only after all lookups succeed, a returned binding never contains a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.pelreza.escort.common.widget.RecordButton;

public final class RecordLayoutBinding implements ViewBinding {
  @NonNull
  public final RotateLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final RecordButton recordButton;

  /**
   * Found by id anywhere under the root, like the other views. bind does not check whether the
   * images or the button sit inside this container.
   */
  @NonNull
  public final ConstraintLayout container;

  public RecordLayoutBinding(@NonNull RotateLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull RecordButton recordButton,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.recordButton = recordButton;
    this.container = container;
  }

  @Override
  @NonNull
  public RotateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the RotateLayout root and never the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558713, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups stop at the first failure. For example, if both thirdImage and recordButton are
    // absent, the exception names thirdImage's id and recordButton is never searched for.
    missingId: {
      id = 2131362034;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362037;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362061;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362079;
      RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = 2131362189;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RotateLayout; any other root class throws
      // ClassCastException.
      return new RecordLayoutBinding((RotateLayout) rootView, firstImage, secondImage, thirdImage,
          recordButton, container);
    }
    // Turns the id left by the break into its resource name, so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
