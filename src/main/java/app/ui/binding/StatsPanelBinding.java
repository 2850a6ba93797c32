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

/**
 * Binding for a LinearLayoutCompat root with a labels container and four label text views. All are
 * non-null once bind returns.
 */
public final class StatsPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat labelsContainer;

  @NonNull
  public final AppCompatTextView labelItem1;

  @NonNull
  public final AppCompatTextView labelItem2;

  @NonNull
  public final AppCompatTextView labelItem3;

  @NonNull
  public final AppCompatTextView labelItem4;

  /**
   * The four labels share one type, so passing them out of order compiles but puts text in the
   * wrong place.
   */
  public StatsPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat labelsContainer, @NonNull AppCompatTextView labelItem1,
      @NonNull AppCompatTextView labelItem2, @NonNull AppCompatTextView labelItem3,
      @NonNull AppCompatTextView labelItem4) {
    this.rootView = rootView;
    this.labelsContainer = labelsContainer;
    this.labelItem1 = labelItem1;
    this.labelItem2 = labelItem2;
    this.labelItem3 = labelItem3;
    this.labelItem4 = labelItem4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a non-null parent is required, since the view is added here and
    // not by the inflater.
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
    // The first view not found ends the block, and only its id is reported.
    missingId: {
      id = 2131362653;
      LinearLayoutCompat labelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = 2131362906;
      AppCompatTextView labelItem1 = ViewBindings.findChildViewById(rootView, id);
      if (labelItem1 == null) {
        break missingId;
      }

      id = 2131363290;
      AppCompatTextView labelItem2 = ViewBindings.findChildViewById(rootView, id);
      if (labelItem2 == null) {
        break missingId;
      }

      id = 2131363439;
      AppCompatTextView labelItem3 = ViewBindings.findChildViewById(rootView, id);
      if (labelItem3 == null) {
        break missingId;
      }

      // DetailInfoBinding looks up this same id as Date, there typed MaterialTextView. Here it is
      // read as AppCompatTextView, and each lookup stays within its own rootView.
      id = 2131363459;
      AppCompatTextView labelItem4 = ViewBindings.findChildViewById(rootView, id);
      if (labelItem4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new StatsPanelBinding((LinearLayoutCompat) rootView, labelsContainer, labelItem1,
          labelItem2, labelItem3, labelItem4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
