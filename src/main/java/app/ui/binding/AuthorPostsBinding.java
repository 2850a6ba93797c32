/*
 * Holds typed references to the views of one layout whose root is a ConstraintLayout: an author
 * info widget, an operation count widget and a text view. inflate builds the view tree and hands
 * it to bind. bind looks up each child by id in a fixed order and returns a binding holding all of
 * them, or throws naming the first id it could not find. The fields are final and set once in the
 * constructor, so a binding keeps pointing at the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.common.widget.AuthorInfoView;
import com.pelreza.escort.common.widget.PostsListOperationCountView;

public final class AuthorPostsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthorInfoView authorInfo;

  @NonNull
  public final PostsListOperationCountView operationCount;

  @NonNull
  public final AppCompatTextView countText;

  public AuthorPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthorInfoView authorInfo, @NonNull PostsListOperationCountView operationCount,
      @NonNull AppCompatTextView countText) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.operationCount = operationCount;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, while a non-null parent still supplies layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(2131558709, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorPostsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls to the error path with id still
    // holding the failed lookup; for example, if the operation count view is absent, id is
    // 2131362867 when the block exits.
    missingId: {
      id = 2131361945;
      AuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = 2131362867;
      PostsListOperationCountView operationCount = ViewBindings.findChildViewById(rootView, id);
      if (operationCount == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type could raise a ClassCastException.
      return new AuthorPostsBinding((ConstraintLayout) rootView, authorInfo, operationCount,
          countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
