/*
 * Holds references to the views of a card layout: a MaterialCardView root, eleven
 * AppCompatTextView children, one MaterialTextView and a plain divider View. inflate builds the
 * tree from a layout resource and passes its root to bind. bind resolves the thirteen children one
 * by one in a fixed order, from countLikes through divider. It stops at the first absent child and
 * throws a NullPointerException carrying that id's resource name. Only when every lookup succeeds
 * does it cast the root and call the constructor, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class StatsCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView countLikes;

  @NonNull
  public final AppCompatTextView countComments;

  @NonNull
  public final AppCompatTextView countShares;

  @NonNull
  public final AppCompatTextView titleParkingDuration;

  @NonNull
  public final AppCompatTextView titleStation;

  @NonNull
  public final AppCompatTextView countViews;

  /**
   * This is the only child typed as MaterialTextView. The lookup result is cast to that type on
   * assignment, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView dateText;

  /**
   * Typed as View, so its lookup succeeds for a view of any class with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView countCollects;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView content;

  /**
   * Parameters run in a different order from the fields: countCollects comes before dateText, and
   * divider is last. Eleven of them share the AppCompatTextView type, so swapping two positional
   * arguments still compiles and silently binds the wrong view.
   */
  public StatsCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView countLikes, @NonNull AppCompatTextView countComments,
      @NonNull AppCompatTextView countShares, @NonNull AppCompatTextView titleParkingDuration,
      @NonNull AppCompatTextView titleStation, @NonNull AppCompatTextView countViews,
      @NonNull AppCompatTextView countCollects, @NonNull MaterialTextView dateText,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView location,
      @NonNull AppCompatTextView tag, @NonNull AppCompatTextView content,
      @NonNull View divider) {
    // Each field takes the parameter with the same name, so the mismatch between field and
    // parameter order does not affect which view lands in which field.
    this.rootView = rootView;
    this.countLikes = countLikes;
    this.countComments = countComments;
    this.countShares = countShares;
    this.titleParkingDuration = titleParkingDuration;
    this.titleStation = titleStation;
    this.countViews = countViews;
    this.dateText = dateText;
    this.divider = divider;
    this.countCollects = countCollects;
    this.name = name;
    this.location = location;
    this.tag = tag;
    this.content = content;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. attachToParent true requires a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(2131558681, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. If both name and tag are
      // missing, id is left at name's value and the message reports name.
      id = 2131363229;
      AppCompatTextView countLikes = ViewBindings.findChildViewById(rootView, id);
      if (countLikes == null) {
        break missingId;
      }

      id = 2131363237;
      AppCompatTextView countComments = ViewBindings.findChildViewById(rootView, id);
      if (countComments == null) {
        break missingId;
      }

      id = 2131363245;
      AppCompatTextView countShares = ViewBindings.findChildViewById(rootView, id);
      if (countShares == null) {
        break missingId;
      }

      id = 2131363246;
      AppCompatTextView titleParkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (titleParkingDuration == null) {
        break missingId;
      }

      id = 2131363257;
      AppCompatTextView titleStation = ViewBindings.findChildViewById(rootView, id);
      if (titleStation == null) {
        break missingId;
      }

      id = 2131363321;
      AppCompatTextView countViews = ViewBindings.findChildViewById(rootView, id);
      if (countViews == null) {
        break missingId;
      }

      id = 2131363344;
      AppCompatTextView countCollects = ViewBindings.findChildViewById(rootView, id);
      if (countCollects == null) {
        break missingId;
      }

      id = 2131363384;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363387;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131363388;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = 2131363391;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = 2131363450;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363563;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The MaterialCardView cast happens only after all thirteen lookups succeed. Arguments are
      // passed in lookup order, which matches the parameter list, not the field list.
      return new StatsCardBinding((MaterialCardView) rootView, countLikes, countComments,
          countShares, titleParkingDuration, titleStation, countViews, countCollects, dateText, name,
          location, tag, content, divider);
    }
    // getResourceName throws Resources.NotFoundException when these resources do not know the id,
    // and that exception is thrown instead of the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
