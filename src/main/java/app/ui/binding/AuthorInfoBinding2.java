/*
 * Wraps an inflated author-info layout so callers reach its ConstraintLayout root, author view and
 * name text through final fields. inflate turns the layout resource into a view tree and hands it
 * to bind, which finds both children by id and builds the instance, or throws naming the first id
 * it could not find.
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

public final class AuthorInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthorInfoView authorView;

  @NonNull
  public final AppCompatTextView nameText;

  public AuthorInfoBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AuthorInfoView authorView, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give root layout params from parent
    // without adding it; the addView below does the adding, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131558653, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorInfoBinding2 bind(@NonNull View rootView) {
    int id;
    // id keeps the failed lookup, so the message names the first missing view. If authorView is
    // absent, nameText is never looked up.
    missingId: {
      id = 2131361945;
      AuthorInfoView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = 2131363352;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new AuthorInfoBinding2((ConstraintLayout) rootView, authorView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
