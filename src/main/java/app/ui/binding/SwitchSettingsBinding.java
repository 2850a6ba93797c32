package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.ui.record.widget.SwitchView;

/**
 * Binds three row layouts, two SwitchView children and three texts under a LinearLayoutCompat
 * root.
 */
public final class SwitchSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutA;

  @NonNull
  public final LinearLayoutCompat layoutB;

  @NonNull
  public final LinearLayoutCompat layoutC;

  @NonNull
  public final SwitchView switchA;

  @NonNull
  public final SwitchView switchB;

  @NonNull
  public final AppCompatTextView textA;

  @NonNull
  public final AppCompatTextView textB;

  @NonNull
  public final AppCompatTextView textC;

  public SwitchSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutA, @NonNull LinearLayoutCompat layoutB,
      @NonNull LinearLayoutCompat layoutC, @NonNull SwitchView switchA, @NonNull SwitchView switchB,
      @NonNull AppCompatTextView textA, @NonNull AppCompatTextView textB,
      @NonNull AppCompatTextView textC) {
    this.rootView = rootView;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.switchA = switchA;
    this.switchB = switchB;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies only layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131558730, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Eight lookups run in field order, and the first null stops the block, so only the earliest
      // missing view is reported.
      id = 2131362601;
      LinearLayoutCompat layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = 2131362603;
      LinearLayoutCompat layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = 2131362616;
      LinearLayoutCompat layoutC = ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = 2131363161;
      // The lookup result is cast to SwitchView on assignment, so a different view class under
      // this id throws ClassCastException.
      SwitchView switchA = ViewBindings.findChildViewById(rootView, id);
      if (switchA == null) {
        break missingId;
      }

      id = 2131363164;
      SwitchView switchB = ViewBindings.findChildViewById(rootView, id);
      if (switchB == null) {
        break missingId;
      }

      id = 2131363299;
      AppCompatTextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = 2131363303;
      AppCompatTextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = 2131363343;
      AppCompatTextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      // The root cast happens only once all eight children exist.
      return new SwitchSettingsBinding((LinearLayoutCompat) rootView, layoutA, layoutB, layoutC,
          switchA, switchB, textA, textB, textC);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
