/*
 * inflate, with or without a parent, creates the settings layout detached, attaches it to parent
 * only on request, and passes the root to bind. bind resolves the settings container, both
 * SwitchView rows, the toolbar and footerText in that order. The first one missing stops the
 * search and becomes a NullPointerException that names its id, so callers get all five views or
 * none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.escort.ui.record.widget.SwitchView;

/**
 * Binds the settings screen: toolbar, two SwitchView rows, a footerText label and the settings
 * container, all required.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat settings;

  @NonNull
  public final SwitchView firstSwitch;

  @NonNull
  public final SwitchView secondSwitch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView footerText;

  public SettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat settings, @NonNull SwitchView firstSwitch,
      @NonNull SwitchView secondSwitch, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.settings = settings;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which is what bind must receive;
    // inflating with true would return parent.
    View root = inflater.inflate(2131558475, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it naming the view that was not found.
    // For example, a missing secondSwitch reports the id assigned just before its lookup.
    missingId: {
      id = 2131362608;
      LinearLayoutCompat settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = 2131363166;
      SwitchView firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131363167;
      SwitchView secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363461;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast comes last. A root other than LinearLayoutCompat throws ClassCastException
      // even when all children exist.
      return new SettingsBinding((LinearLayoutCompat) rootView, settings, firstSwitch,
          secondSwitch, toolbar, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
