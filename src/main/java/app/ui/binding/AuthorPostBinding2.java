/*
 * Holds direct references to the thirteen views of one inflated layout: a ConstraintLayout root
 * and twelve required descendants, including media frames, a cover image, two count views, an
 * image list and four text views. inflate creates the view tree from a layout resource and hands
 * its root to bind. bind looks up each child by id in a fixed order and passes them to the
 * constructor. If any lookup fails, bind throws a NullPointerException naming the first missing
 * id, so a returned binding never holds a null field.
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

public final class AuthorPostBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthorInfoView authorView;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final FrameLayout flMediaContainer;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final PostsListOperationCountView ocComment;

  @NonNull
  public final PostsListOperationCountView countView2;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final UnClickableRecyclerView rvImgs;

  @NonNull
  public final AppCompatTextView tvImgCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Several parameters share a type and sit next to each other: flImg to flVideo, ocComment and
   * countView2, and tvContent, nameText, tvImgCount and tvTitle. Swapping any two at a call site
   * still compiles and silently binds the wrong view.
   */
  public AuthorPostBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AuthorInfoView authorView, @NonNull FrameLayout flImg, @NonNull FrameLayout flMediaContainer,
      @NonNull FrameLayout flVideo, @NonNull AppCompatImageView ivCover,
      @NonNull PostsListOperationCountView ocComment,
      @NonNull PostsListOperationCountView countView2,
      @NonNull UnClickableRecyclerView rvImgs, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView tvImgCount,
      @NonNull AppCompatTextView tvTitle) {
    // Fields are assigned in a different order from the parameters. Each field takes the parameter
    // with the same name, so only the argument order at the call site matters.
    this.rootView = rootView;
    this.authorView = authorView;
    this.flImg = flImg;
    this.flMediaContainer = flMediaContainer;
    this.flVideo = flVideo;
    this.ivCover = ivCover;
    this.nameText = nameText;
    this.ocComment = ocComment;
    this.countView2 = countView2;
    this.tvContent = tvContent;
    this.rvImgs = rvImgs;
    this.tvImgCount = tvImgCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorPostBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, but the inflater never
    // attaches it. When attachToParent is true the root is added below, and parent must then be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131558651, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static AuthorPostBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed. With both
      // ivCover and rvImgs missing, the search stops at ivCover and the message reports its id.
      id = 2131361945;
      AuthorInfoView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = 2131362402;
      FrameLayout flImg = ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = 2131362405;
      FrameLayout flMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaContainer == null) {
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

      id = 2131362866;
      PostsListOperationCountView ocComment = ViewBindings.findChildViewById(rootView, id);
      if (ocComment == null) {
        break missingId;
      }

      id = 2131362867;
      PostsListOperationCountView countView2 = ViewBindings.findChildViewById(rootView, id);
      if (countView2 == null) {
        break missingId;
      }

      id = 2131363043;
      UnClickableRecyclerView rvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvImgs == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363361;
      AppCompatTextView tvImgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImgCount == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      return new AuthorPostBinding2((ConstraintLayout) rootView, authorView, flImg, flMediaContainer, flVideo, ivCover,
          ocComment, countView2, rvImgs, tvContent, nameText, tvImgCount, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
