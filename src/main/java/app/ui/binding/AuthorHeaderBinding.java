/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayoutCompat.
 * Callers use them to reach the author view, cover image, refresh layout, toolbar, title and text
 * views without doing their own lookups. The inflate overloads build the view tree from a fixed
 * layout resource and pass its root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first id it did not find. The fields are final
 * and set once in the constructor, so a binding keeps the views of the tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelreza.escort.common.widget.AuthorInfoView;

public final class AuthorHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AuthorInfoView authorView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayoutCompat llDetail;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  @NonNull
  public final View vDivide;

  /**
   * Stores each view as given and checks nothing itself; bind is the caller that first rejects any
   * tree with a child absent.
   */
  public AuthorHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AuthorInfoView authorView, @NonNull AppCompatImageView ivCover,
      @NonNull LinearLayoutCompat llDetail, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView titleView,
      @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView thirdTextView, @NonNull View vDivide) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.ivCover = ivCover;
    this.llDetail = llDetail;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root passed to the constructor, typed as LinearLayoutCompat instead of the plain
    // View the interface declares.
    return rootView;
  }

  @NonNull
  public static AuthorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root below keeps inflation the same either
    // way; a given parent only supplies the root's layout params here.
    View root = inflater.inflate(2131558477, parent, false);
    // A true flag dereferences parent, so a caller asking to attach has to pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so after a break id still holds the value that
    // failed; when several views are absent, the lookup order decides which one is reported.
    missingId: {
      id = 2131361945;
      AuthorInfoView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = 2131362522;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131362612;
      LinearLayoutCompat llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = 2131362993;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from the R class by name.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363332;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363337;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131363451;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131363563;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      // Reached only when all ten child lookups found a view; the cast requires the bound tree's
      // root to be a LinearLayoutCompat.
      return new AuthorHeaderBinding((LinearLayoutCompat) rootView, authorView, ivCover,
          llDetail, refreshLayout, toolbar, titleView, firstTextView, secondTextView,
          thirdTextView, vDivide);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, and
    // throwing here means no caller ever receives a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
