package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and the nine child views of one layout, each looked up once so callers need no
 * further findViewById calls. Every field is required, so a binding is never built with one
 * missing.
 */
public final class GridPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final LinearLayoutCompat cell1;

  @NonNull
  public final LinearLayoutCompat cell2;

  @NonNull
  public final LinearLayoutCompat cell3;

  @NonNull
  public final LinearLayoutCompat cell4;

  @NonNull
  public final LinearLayoutCompat cell5;

  @NonNull
  public final LinearLayoutCompat cell6;

  @NonNull
  public final LinearLayoutCompat cell7;

  @NonNull
  public final LinearLayoutCompat cell8;

  public GridPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull GridLayout grid,
      @NonNull LinearLayoutCompat cell1, @NonNull LinearLayoutCompat cell2,
      @NonNull LinearLayoutCompat cell3, @NonNull LinearLayoutCompat cell4,
      @NonNull LinearLayoutCompat cell5, @NonNull LinearLayoutCompat cell6,
      @NonNull LinearLayoutCompat cell7, @NonNull LinearLayoutCompat cell8) {
    this.rootView = rootView;
    this.grid = grid;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
    this.cell8 = cell8;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself while still using parent
    // to build its layout params. Attaching through addView below keeps that return value.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPanelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the exception below names the first missing view in
    // lookup order.
    missingId: {
      id = 2131362450;
      GridLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = 2131362617;
      LinearLayoutCompat cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }

      id = 2131362619;
      LinearLayoutCompat cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }

      id = 2131362627;
      LinearLayoutCompat cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }

      id = 2131362633;
      LinearLayoutCompat cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }

      id = 2131362648;
      LinearLayoutCompat cell5 = ViewBindings.findChildViewById(rootView, id);
      if (cell5 == null) {
        break missingId;
      }

      id = 2131362649;
      LinearLayoutCompat cell6 = ViewBindings.findChildViewById(rootView, id);
      if (cell6 == null) {
        break missingId;
      }

      id = 2131362655;
      LinearLayoutCompat cell7 = ViewBindings.findChildViewById(rootView, id);
      if (cell7 == null) {
        break missingId;
      }

      id = 2131362656;
      LinearLayoutCompat cell8 = ViewBindings.findChildViewById(rootView, id);
      if (cell8 == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root of another type throws
      // ClassCastException, not the missing-view error.
      return new GridPanelBinding((LinearLayoutCompat) rootView, grid, cell1, cell2, cell3, cell4,
          cell5, cell6, cell7, cell8);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
