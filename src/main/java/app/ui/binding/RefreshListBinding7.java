/*
 * Binds a CoordinatorLayout screen holding an app bar, a fragment container, a frame, two radio
 * buttons, a radio group, a SmartRefreshLayout, a RecyclerView and an included sub-layout. inflate
 * builds the tree and passes it to bind, which finds each child by id in a fixed order; the
 * included layout is found as a plain View and wrapped by ImageTextBinding.bind, so the result
 * nests that binding. Construction happens only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding7 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * includedContent holds a nested binding rather than a View, so the included layout's children
   * are reached through that binding's fields.
   */
  @NonNull
  public final ImageTextBinding includedContent;

  public RefreshListBinding7(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout contentFrame,
      @NonNull RadioButton radioFirst, @NonNull RadioButton radioSecond,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull ImageTextBinding includedContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.contentFrame = contentFrame;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.refreshLayout = refreshLayout;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.includedContent = includedContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; the addView below attaches, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(2131558597, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding7 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361939;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362372;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362390;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362972;
      // The radio buttons are found from rootView like every other child, not through radioGroup,
      // so they resolve wherever they sit under the root.
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = 2131362973;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = 2131362993;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131362997;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131363038;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The included layout is looked up last; if it is missing the message names it, but only
      // after all eight earlier views were found.
      id = 2131363598;
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // ImageTextBinding.bind runs its own lookups inside the included view; anything it throws
      // leaves this method directly, since only a null from the lookups above reaches the
      // missingId path.
      ImageTextBinding binIncludedContent = ImageTextBinding.bind(includedContent);

      // The cast requires a CoordinatorLayout root; another root type throws ClassCastException
      // after all lookups have already succeeded.
      return new RefreshListBinding7((CoordinatorLayout) rootView, appBar, fragmentContainer,
          contentFrame, radioFirst, radioSecond, refreshLayout, radioGroup, recyclerView,
          binIncludedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
