/*
 * Holds typed references to the views of one post layout so callers can reach them without looking
 * each one up again. inflate builds the view tree from a layout resource and hands its root to
 * bind. bind finds twelve required children by id and passes them, with the root, to the
 * constructor; callers can also call bind directly on a view they inflated themselves. Every field
 * is final and set once, so a binding stays tied to the views it was built from. A missing child
 * makes bind throw instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.common.widget.AuthorInfoView;
import com.pelreza.escort.common.widget.PostsListOperationCountView;

/**
 * Implementing ViewBinding lets generic code accept any binding and reach its top view through
 * getRoot.
 */
public final class AuthorPostBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the given view to ConstraintLayout, so the layout's
   * root element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthorInfoView authorView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final PostsListOperationCountView ocComment;

  @NonNull
  public final PostsListOperationCountView secondCount;

  @NonNull
  public final PostsListOperationCountView ocShare;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * actually found under the root.
   */
  public AuthorPostBinding(@NonNull ConstraintLayout rootView, @NonNull AuthorInfoView authorView,
      @NonNull FrameLayout flImage, @NonNull FrameLayout flMedia,
      @NonNull FrameLayout flVideo, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView ivVideoCover, @NonNull PostsListOperationCountView ocComment,
      @NonNull PostsListOperationCountView secondCount,
      @NonNull PostsListOperationCountView ocShare, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.flImage = flImage;
    this.flMedia = flMedia;
    this.flVideo = flVideo;
    this.firstIcon = firstIcon;
    this.ivVideoCover = ivVideoCover;
    this.ocComment = ocComment;
    this.secondCount = secondCount;
    this.ocShare = ocShare;
    this.thirdIcon = thirdIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view the binding was built from, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static AuthorPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when the caller asks to attach. parent
    // still supplies layout params, and inflate returns the new root instead of the parent; the
    // addView below does the attaching.
    View root = inflater.inflate(2131558660, parent, false);
    // With attachToParent true, parent must be non-null. With false, parent may be null and the
    // root then gets no layout params from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorPostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several views are absent
    // only the earliest one in this order is named in the error.
    missingId: {
      id = 2131361945;
      // findChildViewById gives null when no view under the root has this id. Its generic result
      // is cast on assignment, so a view with the right id but the wrong class throws
      // ClassCastException here instead.
      AuthorInfoView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = 2131362400;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = 2131362404;
      FrameLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }

      id = 2131362417;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = 2131362550;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362570;
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = 2131362866;
      PostsListOperationCountView ocComment = ViewBindings.findChildViewById(rootView, id);
      if (ocComment == null) {
        break missingId;
      }

      id = 2131362867;
      PostsListOperationCountView secondCount = ViewBindings.findChildViewById(rootView, id);
      if (secondCount == null) {
        break missingId;
      }

      id = 2131362868;
      PostsListOperationCountView ocShare = ViewBindings.findChildViewById(rootView, id);
      if (ocShare == null) {
        break missingId;
      }

      id = 2131363042;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131363479;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new AuthorPostBinding((ConstraintLayout) rootView, authorView, flImage, flMedia,
          flVideo, firstIcon, ivVideoCover, ocComment, secondCount, ocShare, thirdIcon,
          firstLabel, secondLabel);
    }
    // Reached only through a break; getResourceName turns the numeric id of the failed lookup into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout without a required view fail at bind time, not later when the
    // missing field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
