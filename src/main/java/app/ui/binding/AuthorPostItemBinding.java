/*
 * Holds typed references to the views of one inflated post item layout, so callers can reach them
 * without their own id lookups. inflate builds the view tree from a layout resource and hands its
 * root to bind. bind looks up fifteen required descendants by numeric id in a fixed order and
 * passes them, with the root, to the constructor. A binding therefore exists only when every
 * required view was found, and each field is final and set exactly once.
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
import com.pelreza.escort.common.widget.UnClickableRecyclerView;

public final class AuthorPostItemBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthorInfoView authorView;

  @NonNull
  public final AppCompatImageView btnDeletePosts;

  @NonNull
  public final PostsListOperationCountView ocComment;

  @NonNull
  public final PostsListOperationCountView countB;

  @NonNull
  public final PostsListOperationCountView ocShare;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView imageB;

  @NonNull
  public final UnClickableRecyclerView postsList;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView textB;

  @NonNull
  public final AppCompatTextView tvImgCount;

  @NonNull
  public final AppCompatTextView textD;

  /**
   * Parameters follow bind's lookup order: the three frame layouts and both image views come
   * before the three count views. That differs from the field order, so a caller constructing one
   * directly must follow this signature rather than the field list.
   */
  public AuthorPostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthorInfoView authorView, @NonNull AppCompatImageView btnDeletePosts,
      @NonNull FrameLayout flImage, @NonNull FrameLayout flMedia, @NonNull FrameLayout flVideo,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView imageB,
      @NonNull PostsListOperationCountView ocComment, @NonNull PostsListOperationCountView countB,
      @NonNull PostsListOperationCountView ocShare, @NonNull UnClickableRecyclerView postsList,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView textB,
      @NonNull AppCompatTextView tvImgCount, @NonNull AppCompatTextView textD) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.btnDeletePosts = btnDeletePosts;
    this.ocComment = ocComment;
    this.countB = countB;
    this.ocShare = ocShare;
    this.flImage = flImage;
    this.flMedia = flMedia;
    this.flVideo = flVideo;
    this.ivCover = ivCover;
    this.imageB = imageB;
    this.postsList = postsList;
    this.tvContent = tvContent;
    this.textB = textB;
    this.tvImgCount = tvImgCount;
    this.textD = textD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is always deferred, so the returned view is the layout's own top view and never the parent.
    View root = inflater.inflate(2131558659, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing the exception is thrown
    // while the root already sits inside parent.
    return bind(root);
  }

  /**
   * Works on any already built tree, not only one from inflate. rootView must be a
   * ConstraintLayout, but that cast is made only after every lookup has succeeded.
   */
  @NonNull
  public static AuthorPostItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that when a lookup returns null and the block is left, id
      // still holds the value just searched.
      id = 2131361945;
      // The result type is inferred from the variable, so a view under this id of another class
      // fails here with ClassCastException, not with the missing-view error below.
      AuthorInfoView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = 2131362025;
      AppCompatImageView btnDeletePosts = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePosts == null) {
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

      id = 2131362522;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131362550;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = 2131362866;
      PostsListOperationCountView ocComment = ViewBindings.findChildViewById(rootView, id);
      if (ocComment == null) {
        break missingId;
      }

      id = 2131362867;
      PostsListOperationCountView countB = ViewBindings.findChildViewById(rootView, id);
      if (countB == null) {
        break missingId;
      }

      id = 2131362868;
      PostsListOperationCountView ocShare = ViewBindings.findChildViewById(rootView, id);
      if (ocShare == null) {
        break missingId;
      }

      id = 2131363042;
      UnClickableRecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
      if (postsList == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatTextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = 2131363361;
      AppCompatTextView tvImgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImgCount == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView textD = ViewBindings.findChildViewById(rootView, id);
      if (textD == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the arguments follow the
      // constructor's parameter order.
      return new AuthorPostItemBinding((ConstraintLayout) rootView, authorView, btnDeletePosts,
          flImage, flMedia, flVideo, ivCover, imageB, ocComment, countB, ocShare, postsList, tvContent,
          textB, tvImgCount, textD);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // names the view. Lookups after the failing one never run: if textB and textD are both absent,
    // only textB's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to handle a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
