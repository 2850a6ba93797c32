/*
 * Wraps a comment screen layout rooted in a FrameLayout: a header text, an input EditText, its
 * FrameLayout container, a PostsCommentView, a RecyclerView, a SmartRefreshLayout, a hint text, a
 * toolbar and a divider. inflate passes the inflated root to bind. bind resolves the nine children
 * in field order, then either calls the constructor or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import com.pelreza.escort.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelreza.escort.common.widget.PostsCommentView;

public final class CommentSectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatEditText edInput;

  /**
   * flInput is a child FrameLayout, distinct from rootView even though both share the FrameLayout
   * type.
   */
  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final PostsCommentView commentView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView hintsText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * replyDivider is typed as plain View, so any view class found under its id passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View replyDivider;

  public CommentSectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView headerText, @NonNull AppCompatEditText edInput,
      @NonNull FrameLayout flInput, @NonNull PostsCommentView commentView,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView hintsText, @NonNull MaterialToolbar toolbar,
      @NonNull View replyDivider) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.edInput = edInput;
    this.flInput = flInput;
    this.commentView = commentView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.hintsText = hintsText;
    this.toolbar = toolbar;
    this.replyDivider = replyDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs. With true and a null parent, that call
    // throws NullPointerException.
    View root = inflater.inflate(2131558478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise it
    // searches each child's subtree in child order, never rootView itself, so a duplicated id
    // resolves to the first match.
    missingId: {
      id = 2131362088;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362289;
      AppCompatEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = 2131362403;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = 2131362894;
      PostsCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = 2131362992;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362993;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363228;
      AppCompatTextView hintsText = ViewBindings.findChildViewById(rootView, id);
      if (hintsText == null) {
        break missingId;
      }

      // The toolbar is the one lookup here that uses an R constant instead of a literal id.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363563;
      View replyDivider = ViewBindings.findChildViewById(rootView, id);
      if (replyDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast throws ClassCastException
      // if the inflated root is not a FrameLayout.
      return new CommentSectionBinding((FrameLayout) rootView, headerText, edInput,
          flInput, commentView, list, refreshLayout, hintsText,
          toolbar, replyDivider);
    }
    // Reached only through break, so id is the first absent view's. getResourceName turns it into
    // its package:type/entry form for the message. The local shares the label's name, which Java
    // allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
