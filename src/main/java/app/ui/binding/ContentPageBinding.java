/*
 * Binds a page layout rooted in a LinearLayoutCompat that holds an image, two text views, an input
 * field, a toolbar layout, a recycler view and a nested scroll view. inflate creates the tree from
 * a fixed layout resource and passes it to bind. bind resolves the seven children in a set order
 * and builds the binding only when every one is present; otherwise a NullPointerException names
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView btnClearHistory;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Takes views that are already resolved and keeps them as public final fields, with no lookup or
   * check of its own.
   */
  public ContentPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView btnClearHistory,
      @NonNull AppCompatTextView secondTextView, @NonNull AppCompatEditText etInput,
      @NonNull LinearLayoutCompat llToolbar, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.btnClearHistory = btnClearHistory;
    this.secondTextView = secondTextView;
    this.etInput = etInput;
    this.llToolbar = llToolbar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params for the root during inflation; the root is added
    // to it below only when attachToParent is true.
    View root = inflater.inflate(2131558605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the same order the fields are declared, and that order decides which id a
    // failure reports.
    missingId: {
      id = 2131361998;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362010;
      AppCompatTextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = 2131362064;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362306;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = 2131362660;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      // The recyclerView in RefreshToolbarBinding uses this same id; each bind searches only under
      // its own root.
      id = 2131362992;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363165;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast requires the root of the tree to be a
      // LinearLayoutCompat.
      return new ContentPageBinding((LinearLayoutCompat) rootView, imageView, btnClearHistory,
          secondTextView, etInput, llToolbar, recyclerView, scrollView);
    }
    // The message carries the resource name of the failing id. For example, if imageView through
    // secondTextView exist and etInput does not, the etInput id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
