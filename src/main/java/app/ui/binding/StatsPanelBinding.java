/*
 * Wraps a panel rooted in a LinearLayoutCompat holding a nested LinearLayoutCompat and four
 * AppCompatTextViews. inflate passes the inflated root to bind. bind checks the five children in
 * field order, then builds the binding or throws, naming the first absent id. Fields are final and
 * set once by the constructor.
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

public final class StatsPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * llSpeed has the same type as rootView but is a child found by id, not the root.
   */
  @NonNull
  public final LinearLayoutCompat llSpeed;

  @NonNull
  public final AppCompatTextView firstValue;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * The four text parameters share a type, so any reordering compiles and silently binds the wrong
   * views.
   */
  public StatsPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llSpeed, @NonNull AppCompatTextView firstValue,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.llSpeed = llSpeed;
    this.firstValue = firstValue;
    this.tvAddress = tvAddress;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true flag triggers addView, which throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(2131558736, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null, so one missing view hides any later ones.
    missingId: {
      id = 2131362653;
      LinearLayoutCompat llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = 2131362906;
      AppCompatTextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = 2131363290;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = 2131363439;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // DetailInfoBinding looks up this same id as a MaterialTextView. Here it only needs to be an
      // AppCompatTextView or a subclass within this panel.
      id = 2131363459;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the panel's root is not a LinearLayoutCompat.
      return new StatsPanelBinding((LinearLayoutCompat) rootView, llSpeed, firstValue,
          tvAddress, tvSpeed, tvTime);
    }
    // id holds the value of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
