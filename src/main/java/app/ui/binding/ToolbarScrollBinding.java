/*
 * Binds a screen layout rooted in a LinearLayoutCompat: a toolbar, a scroll view, eight row
 * containers and fourteen text views, twenty-four children in all. A one-argument inflate serves
 * detached use and a three-argument one can attach to a parent; both end in bind. bind resolves
 * every child by id in a fixed order and builds the binding only when all were found. Otherwise it
 * throws with the name of the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarScrollBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayoutCompat; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView summaryText;

  /**
   * In the constructor and in bind, this container takes the first of eight row positions. row2 to
   * row4 follow it, then llIgnoreBatteryOptimizeContainer, then row6 to row8.
   */
  @NonNull
  public final LinearLayoutCompat llBackgroundLocationContainer;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final LinearLayoutCompat row3;

  @NonNull
  public final LinearLayoutCompat row4;

  @NonNull
  public final LinearLayoutCompat llIgnoreBatteryOptimizeContainer;

  @NonNull
  public final LinearLayoutCompat row6;

  @NonNull
  public final LinearLayoutCompat row7;

  @NonNull
  public final LinearLayoutCompat row8;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleBackgroundPermission;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAccurateLocateTips;

  /**
   * The valueText fields are not bound in numeric order: bind finds them as 2, 1, 5, 4, 3, and the
   * constructor takes them in that same sequence. Swapping two of these same-typed arguments would
   * still compile but attach views to the wrong fields.
   */
  @NonNull
  public final AppCompatTextView valueText2;

  @NonNull
  public final AppCompatTextView valueText1;

  @NonNull
  public final AppCompatTextView valueText5;

  @NonNull
  public final AppCompatTextView valueText4;

  @NonNull
  public final AppCompatTextView valueText3;

  /**
   * Twenty-four view parameters follow the root, many of one type, so the compiler cannot catch a
   * misordered argument. The order must match bind's lookup order exactly.
   */
  public ToolbarScrollBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView summaryText, @NonNull LinearLayoutCompat llBackgroundLocationContainer,
      @NonNull LinearLayoutCompat row2, @NonNull LinearLayoutCompat row3,
      @NonNull LinearLayoutCompat row4, @NonNull LinearLayoutCompat llIgnoreBatteryOptimizeContainer,
      @NonNull LinearLayoutCompat row6, @NonNull LinearLayoutCompat row7,
      @NonNull LinearLayoutCompat row8, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView titleBackgroundPermission, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvAccurateLocateTips, @NonNull AppCompatTextView valueText2,
      @NonNull AppCompatTextView valueText1, @NonNull AppCompatTextView valueText5,
      @NonNull AppCompatTextView valueText4, @NonNull AppCompatTextView valueText3) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.captionText = captionText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.summaryText = summaryText;
    this.llBackgroundLocationContainer = llBackgroundLocationContainer;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.llIgnoreBatteryOptimizeContainer = llIgnoreBatteryOptimizeContainer;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.scrollView = scrollView;
    this.titleBackgroundPermission = titleBackgroundPermission;
    this.toolbar = toolbar;
    this.tvAccurateLocateTips = tvAccurateLocateTips;
    this.valueText2 = valueText2;
    this.valueText1 = valueText1;
    this.valueText5 = valueText5;
    this.valueText4 = valueText4;
    this.valueText3 = valueText3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller places it afterwards.
   */
  @NonNull
  public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is deferred to the
    // next step, so the returned view is the layout's own root.
    View root = inflater.inflate(2131558506, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any existing tree; the final cast requires a LinearLayoutCompat root but is reached
   * only after all lookups succeed.
   */
  @NonNull
  public static ToolbarScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Each lookup searches the tree below rootView. A child with the right id but the wrong
      // class throws ClassCastException at its assignment rather than reaching the missing-view
      // error.
      id = 2131362001;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362004;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362041;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131362045;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362048;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131362062;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362092;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = 2131362598;
      // The rows are required one by one; the first absent container ends the search at that
      // point, and the views after it are not checked.
      LinearLayoutCompat llBackgroundLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundLocationContainer == null) {
        break missingId;
      }

      id = 2131362599;
      LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131362605;
      LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131362620;
      LinearLayoutCompat row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131362624;
      LinearLayoutCompat llIgnoreBatteryOptimizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIgnoreBatteryOptimizeContainer == null) {
        break missingId;
      }

      id = 2131362626;
      LinearLayoutCompat row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = 2131362632;
      LinearLayoutCompat row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = 2131362654;
      LinearLayoutCompat row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = 2131363058;
      // Located by id like the other children, so the rows and text views must carry their ids
      // wherever they sit below the root.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363221;
      AppCompatTextView titleBackgroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundPermission == null) {
        break missingId;
      }

      // This is the only lookup that uses a named resource constant instead of a literal number;
      // its failure path is the same as for the others.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363289;
      AppCompatTextView tvAccurateLocateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAccurateLocateTips == null) {
        break missingId;
      }

      // valueText2 is searched before valueText1, and this order also decides which of the two is
      // reported when both are missing.
      id = 2131363295;
      AppCompatTextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = 2131363360;
      AppCompatTextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131363400;
      AppCompatTextView valueText5 = ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      id = 2131363401;
      AppCompatTextView valueText4 = ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      id = 2131363422;
      AppCompatTextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      // Runs only when all twenty-four lookups succeeded; the root must be a LinearLayoutCompat or
      // this cast throws ClassCastException.
      return new ToolbarScrollBinding((LinearLayoutCompat) rootView, titleText, subtitleText,
          detailText, captionText, hintText, footerText, summaryText, llBackgroundLocationContainer, row2, row3, row4, llIgnoreBatteryOptimizeContainer,
          row6, row7, row8, scrollView, titleBackgroundPermission, toolbar, tvAccurateLocateTips, valueText2, valueText1,
          valueText5, valueText4, valueText3);
    }
    // If row6 is absent, id still holds row6's lookup value when the block exits, so the message
    // names that resource and the lookups from row7 onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so callers handling a mismatched layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
