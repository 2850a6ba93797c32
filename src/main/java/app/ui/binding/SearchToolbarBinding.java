/*
 * Binds a LinearLayoutCompat-rooted layout that holds an AppCompatEditText, a MaterialToolbar and
 * an AppCompatTextView. The inflate overloads build the tree, optionally add it to a parent, and
 * hand it to bind. bind finds the three children by id in order and either returns the binding or
 * throws with the resource name of the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvInputCounter;

  public SearchToolbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etInput, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvInputCounter) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.toolbar = toolbar;
    this.tvInputCounter = tvInputCounter;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is not yet in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so bind receives this layout's root rather than parent. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The search stops at the first absent view. For example, a layout with the edit text but no
    // toolbar breaks at the second step, and the message names R.id.toolbar even if tvInputCounter
    // is also missing.
    missingId: {
      id = 2131362306;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The same R.id.toolbar constant is used by the toolbar lookups in CoordinatorListBinding
      // and RefreshListToolbarBinding.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363363;
      AppCompatTextView tvInputCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCounter == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat; any other root throws
      // ClassCastException.
      return new SearchToolbarBinding((LinearLayoutCompat) rootView, etInput, toolbar,
          tvInputCounter);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
