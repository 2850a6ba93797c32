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
 * Binds a RadioGroup with two option labels and a text view under a LinearLayoutCompat root.
 */
public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView manual;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final RadioGroup options;

  @NonNull
  public final MaterialTextView text;

  public RadioGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView manual, @NonNull AppCompatTextView timer,
      @NonNull RadioGroup options, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.manual = manual;
    this.timer = timer;
    this.options = options;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this root. attachToParent true needs a non-null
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
    // Checks run in field order and stop at the first null. id then holds that view's id for the
    // message below.
    missingId: {
      id = 2131362005;
      AppCompatTextView manual = ViewBindings.findChildViewById(rootView, id);
      if (manual == null) {
        break missingId;
      }

      id = 2131362018;
      AppCompatTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = 2131362970;
      RadioGroup options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = 2131363462;
      // text must be a MaterialTextView. Any other class at this id fails with ClassCastException.
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RadioGroupBinding((LinearLayoutCompat) rootView, manual, timer, options, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
