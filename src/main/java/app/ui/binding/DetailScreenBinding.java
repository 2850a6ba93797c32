/*
 * Resolves the sixteen required child views of a CoordinatorLayout-rooted screen into one holder
 * of final fields, one of which is itself a nested binding for an included layout. Callers either
 * inflate, which creates the tree and forwards its root to bind, or call bind directly on an
 * existing root. bind assigns each id before its lookup and stops at the first that finds nothing,
 * so the thrown message always names that id. The included empty-state view is passed on to
 * SimpleLinearBinding.bind, so its children are resolved in the same call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.pelreza.escort.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelreza.escort.common.widget.AuthorInfoView;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AuthorInfoView authorView;

  @NonNull public final AppCompatTextView btnEditInfo;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final LinearLayoutCompat sectionOne;

  @NonNull public final LinearLayoutCompat sectionTwo;

  @NonNull public final LinearLayoutCompat sectionThree;

  @NonNull public final LinearLayoutCompat sectionFour;

  @NonNull public final SmartRefreshLayout refreshLayout;

  @NonNull public final RecyclerView rvList;

  @NonNull public final MaterialToolbar toolbar;

  @NonNull public final MaterialTextView firstText;

  @NonNull public final MaterialTextView secondText;

  @NonNull public final AppCompatTextView tvFollow;

  @NonNull public final MaterialTextView fourthText;

  @NonNull public final MaterialTextView fifthText;

  /**
   * Holds the nested binding for the included layout rather than the View found under its id; that
   * view is the nested binding's root, and its children are reached through it.
   */
  @NonNull public final SimpleLinearBinding viewEmpty;

  public DetailScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AuthorInfoView authorView, @NonNull AppCompatTextView btnEditInfo,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayoutCompat sectionOne,
      @NonNull LinearLayoutCompat sectionTwo, @NonNull LinearLayoutCompat sectionThree,
      @NonNull LinearLayoutCompat sectionFour, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText,
      @NonNull AppCompatTextView tvFollow, @NonNull MaterialTextView fourthText,
      @NonNull MaterialTextView fifthText, @NonNull SimpleLinearBinding viewEmpty) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.btnEditInfo = btnEditInfo;
    this.contentFrame = contentFrame;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tvFollow = tvFollow;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent-derived layout params
    // and is never added to a container; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root itself, which bind casts
    // to CoordinatorLayout. When attachToParent is true, the root is added afterwards, and parent
    // must then be non-null.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = 2131361945;
      // Lookups run in the order the fields are declared. If, for example, both authorView and
      // btnEditInfo are absent, the loop breaks at the first, and the message names only the
      // authorView id.
      AuthorInfoView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = 2131362030;
      AppCompatTextView btnEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditInfo == null) {
        break missingId;
      }

      id = 2131362408;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362600;
      LinearLayoutCompat sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = 2131362618;
      LinearLayoutCompat sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = 2131362621;
      LinearLayoutCompat sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = 2131362643;
      LinearLayoutCompat sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = 2131362993;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363044;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The toolbar id comes from the generated R class constant instead of a literal. The same
      // constant is looked up in other bindings of this package, each search limited to its own
      // root.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363298;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363346;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363351;
      AppCompatTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = 2131363353;
      MaterialTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363399;
      MaterialTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131363598;
      // The found view is held as a plain View, because only its role as the root of the included
      // layout matters here; its concrete class is left to the nested bind.
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // SimpleLinearBinding.bind receives the included root and resolves that layout's children.
      // Any exception it throws propagates out of this method unchanged and does not reach the
      // missing-id message below.
      SimpleLinearBinding binding_includedFooter = SimpleLinearBinding.bind(viewEmpty);

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException after all sixteen lookups have succeeded.
      return new DetailScreenBinding((CoordinatorLayout) rootView, authorView, btnEditInfo,
          contentFrame, sectionOne, sectionTwo, sectionThree, sectionFour, refreshLayout,
          rvList, toolbar, firstText, secondText, tvFollow, fourthText, fifthText,
          binding_includedFooter);
    }
    // Reached only through a break, so id still holds the value assigned just before the failed
    // lookup. getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
