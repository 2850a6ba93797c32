/*
 * Holds typed references to eight child views of a LinearLayoutCompat layout: three
 * LinearLayoutCompat containers, two SwitchView controls and three text views. inflate builds the
 * tree and passes its root to bind. bind checks each child by id in declaration order and
 * constructs the binding only if all eight are present. The first absent id ends the search and is
 * reported by resource name in a NullPointerException.
 */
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

public final class SwitchSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llBeginTime;

  @NonNull
  public final LinearLayoutCompat llBrightness;

  @NonNull
  public final LinearLayoutCompat llEndTime;

  @NonNull
  public final SwitchView switchFirst;

  @NonNull
  public final SwitchView switchSecond;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView labelThird;

  public SwitchSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llBeginTime, @NonNull LinearLayoutCompat llBrightness,
      @NonNull LinearLayoutCompat llEndTime, @NonNull SwitchView switchFirst, @NonNull SwitchView switchSecond,
      @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond,
      @NonNull AppCompatTextView labelThird) {
    this.rootView = rootView;
    this.llBeginTime = llBeginTime;
    this.llBrightness = llBrightness;
    this.llEndTime = llEndTime;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root rather than parent; parent only
    // provides layout parameters, and addView below attaches when requested, requiring parent to
    // be non-null.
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
      id = 2131362601;
      LinearLayoutCompat llBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (llBeginTime == null) {
        break missingId;
      }

      id = 2131362603;
      LinearLayoutCompat llBrightness = ViewBindings.findChildViewById(rootView, id);
      if (llBrightness == null) {
        break missingId;
      }

      id = 2131362616;
      LinearLayoutCompat llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = 2131363161;
      // The view carrying this id must be a SwitchView or the assignment throws
      // ClassCastException; the same holds for every typed lookup here.
      SwitchView switchFirst = ViewBindings.findChildViewById(rootView, id);
      if (switchFirst == null) {
        break missingId;
      }

      id = 2131363164;
      SwitchView switchSecond = ViewBindings.findChildViewById(rootView, id);
      if (switchSecond == null) {
        break missingId;
      }

      id = 2131363299;
      AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131363303;
      AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131363343;
      AppCompatTextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      // The three LinearLayoutCompat arguments share a type, as do the two switches and the three
      // labels, so their order must match the constructor's parameters; a swap compiles but binds
      // the wrong views.
      return new SwitchSettingsBinding((LinearLayoutCompat) rootView, llBeginTime, llBrightness, llEndTime,
          switchFirst, switchSecond, labelFirst, labelSecond, labelThird);
    }
    // Example: the three containers and both switches found but labelFirst missing gives id
    // 2131363299; labelSecond and labelThird are then not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
