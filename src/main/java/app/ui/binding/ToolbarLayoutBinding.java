/*
 * Binds a LinearLayoutCompat root holding three LinearLayoutCompat groups, a MaterialToolbar and a
 * title text view. Both inflate overloads lead to bind. bind resolves the five children by id in a
 * fixed order and throws for the first one missing, so a binding returned by bind has no null
 * field.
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

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat leftButtonGroupS;

  @NonNull
  public final LinearLayoutCompat leftButtonGroupB;

  @NonNull
  public final LinearLayoutCompat rightGroup;

  @NonNull
  public final MaterialToolbar actionToolbar;

  @NonNull
  public final AppCompatTextView actionTitle;

  public ToolbarLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat leftButtonGroupS,
      @NonNull LinearLayoutCompat leftButtonGroupB, @NonNull LinearLayoutCompat rightGroup,
      @NonNull MaterialToolbar actionToolbar, @NonNull AppCompatTextView actionTitle) {
    this.rootView = rootView;
    this.leftButtonGroupS = leftButtonGroupS;
    this.leftButtonGroupB = leftButtonGroupB;
    this.rightGroup = rightGroup;
    this.actionToolbar = actionToolbar;
    this.actionTitle = actionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is created without parent layout parameters
    // and left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root itself, which bind casts; attaching,
    // when requested, happens just after.
    View root = inflater.inflate(2131558473, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131362641;
      LinearLayoutCompat leftButtonGroupS = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonGroupS == null) {
        break missingId;
      }

      id = 2131362662;
      LinearLayoutCompat leftButtonGroupB = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonGroupB == null) {
        break missingId;
      }

      id = 2131362663;
      LinearLayoutCompat rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      // The toolbar id comes from R.id.toolbar by name, the same constant RadioPagerBinding looks
      // up, so both layouts find their toolbar under that one id.
      id = R.id.toolbar;
      MaterialToolbar actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }

      id = 2131363396;
      AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // The three group arguments share a type, so their order must match the constructor's
      // parameters; the root cast throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ToolbarLayoutBinding((LinearLayoutCompat) rootView, leftButtonGroupS,
          leftButtonGroupB, rightGroup, actionToolbar, actionTitle);
    }
    // Example: both left groups found but rightGroup absent leaves id at 2131362663, and the
    // toolbar and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
