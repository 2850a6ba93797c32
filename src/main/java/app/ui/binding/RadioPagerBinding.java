package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binds two radio buttons, their RadioGroup, a toolbar and a ViewPager2 under a LinearLayoutCompat
 * root.
 */
public final class RadioPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialRadioButton radioA;

  @NonNull
  public final MaterialRadioButton radioB;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar topbarA;

  @NonNull
  public final ViewPager2 vpContainer;

  public RadioPagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialRadioButton radioA, @NonNull MaterialRadioButton radioB,
      @NonNull RadioGroup radioGroup, @NonNull MaterialToolbar topbarA,
      @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.radioA = radioA;
    this.radioB = radioB;
    this.radioGroup = radioGroup;
    this.topbarA = topbarA;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers addView after inflation, and a null parent with true throws
    // NullPointerException.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPagerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Checked in field order. The first missing id ends the lookups and is the only one
      // reported.
      id = 2131362974;
      MaterialRadioButton radioA = ViewBindings.findChildViewById(rootView, id);
      if (radioA == null) {
        break missingId;
      }

      id = 2131362976;
      MaterialRadioButton radioB = ViewBindings.findChildViewById(rootView, id);
      if (radioB == null) {
        break missingId;
      }

      id = 2131362999;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The id comes from the imported R class, not a literal. It must resolve to a
      // MaterialToolbar in this layout, or the assignment throws ClassCastException.
      id = R.id.toolbar;
      MaterialToolbar topbarA = ViewBindings.findChildViewById(rootView, id);
      if (topbarA == null) {
        break missingId;
      }

      id = 2131363601;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new RadioPagerBinding((LinearLayoutCompat) rootView, radioA, radioB, radioGroup,
          topbarA, vpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
