/*
 * Wraps a layout with a ConstraintLayout root and four required descendants: a comment view, a
 * linear layout, a list and a text view. inflate creates the tree from a layout resource and
 * passes it to bind. bind fetches commentView, llReadMoreChildComment, recyclerView and textView
 * in that order. It stops at the first one missing and throws a NullPointerException with that
 * view's resource name, so the constructor only ever receives views that were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.common.widget.PostsCommentView;
import com.pelreza.escort.common.widget.UnClickableRecyclerView;

public final class PostsDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PostsCommentView commentView;

  @NonNull
  public final LinearLayoutCompat llReadMoreChildComment;

  @NonNull
  public final UnClickableRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  public PostsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostsCommentView commentView, @NonNull LinearLayoutCompat llReadMoreChildComment,
      @NonNull UnClickableRecyclerView recyclerView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.llReadMoreChildComment = llReadMoreChildComment;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does that, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558650, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent above stays attached.
    return bind(root);
  }

  @NonNull
  public static PostsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = 2131362205;
      PostsCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = 2131362647;
      LinearLayoutCompat llReadMoreChildComment = ViewBindings.findChildViewById(rootView, id);
      if (llReadMoreChildComment == null) {
        break missingId;
      }

      id = 2131363034;
      UnClickableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363313;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A wrong root type surfaces here as ClassCastException, and only after all four lookups
      // succeed.
      return new PostsDetailBinding((ConstraintLayout) rootView, commentView, llReadMoreChildComment,
          recyclerView, textView);
    }
    // id still holds the value set just before the failed lookup. For example, it holds
    // recyclerView's id when commentView and llReadMoreChildComment were found but recyclerView
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
