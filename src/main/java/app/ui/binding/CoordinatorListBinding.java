/*
 * Gives typed access to a layout rooted at a LinearLayoutCompat. Its views include an
 * AppBarLayout, a CoordinatorLayout, a MaterialToolbar, a SmartRefreshLayout, a RecyclerView and
 * several text views, plus a nested ImageTextBinding for the footer. inflate builds the tree
 * without letting the inflater attach it, optionally adds it to a parent, and hands it to bind.
 * bind resolves fourteen children in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. Otherwise it stores every reference in a final field,
 * so a finished binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.pelreza.escort.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoordinatorListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView tertiaryText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Unlike the other fields this holds a binding, not a view. bind finds the footer's root by id,
   * then passes it to ImageTextBinding.bind to resolve that layout's own children.
   */
  @NonNull
  public final ImageTextBinding footer;

  /**
   * Stores the references without any checks. Only bind confirms that each view exists before
   * calling this, so building the object directly skips that guarantee.
   */
  public CoordinatorListBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView imageView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayoutCompat contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatTextView tertiaryText,
      @NonNull MaterialTextView titleText, @NonNull AppCompatTextView statusText,
      @NonNull ImageTextBinding footer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageView = imageView;
    this.coordinatorLayout = coordinatorLayout;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout params are not resolved against
    // any container until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent below instead of through the inflater, because the inflater's
    // attach mode returns the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(2131558515, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, although parent is declared @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before it searches, so a break leaves id naming the view that was not
    // found. For example, if the toolbar is absent, the loop stops with id equal to R.id.toolbar,
    // none of the later views are looked up, and the message reports the toolbar's name.
    missingId: {
      id = 2131361939;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362095;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362179;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = 2131362396;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362651;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362992;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362993;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id comes from the R class rather than a literal. RefreshListToolbarBinding and
      // SearchToolbarBinding use the same R.id.toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363427;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131363455;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = 2131363456;
      AppCompatTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = 2131363467;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363475;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363598;
      // Fetched as a plain View because only its presence under the root is checked here. Its
      // typed children are resolved in the next step.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Nothing here catches an exception from ImageTextBinding.bind, so such an exception leaves
      // this method as it is.
      ImageTextBinding binding_footer = ImageTextBinding.bind(footer);

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new CoordinatorListBinding((LinearLayoutCompat) rootView, appBar, imageView,
          coordinatorLayout, frameLayout, contentLayout, recyclerView, refreshLayout, toolbar,
          primaryText, secondaryText, tertiaryText, titleText, statusText, binding_footer);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
