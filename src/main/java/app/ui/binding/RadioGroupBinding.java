/*
 * inflate turns the layout into a view tree without attaching it, adds the root to parent only
 * when attachToParent is true, and passes the root to bind. bind checks the two labels, the
 * RadioGroup and messageText in that order, and builds the binding only when all four exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binds a RadioGroup with two option labels and a messageText view under a LinearLayoutCompat root.
 */
public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * Assigns each argument to its field once. The fields are final, so a binding always refers to
   * the views it was built with.
   */
  public RadioGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull RadioGroup optionGroup, @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.optionGroup = optionGroup;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the returned view is the layout root rather than
    // parent.
    View root = inflater.inflate(2131558538, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362005;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362018;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362970;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131363462;
      // messageText must be a MaterialTextView. Any other class at this id fails with ClassCastException.
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat last, after all four children are found.
      return new RadioGroupBinding((LinearLayoutCompat) rootView, firstLabel, secondLabel, optionGroup, messageText);
    }
    // Runs only after a break, with id set to the last lookup attempted. getResourceName throws
    // Resources.NotFoundException for an id that is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
