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

/**
 * Binding for a post item layout. Views of custom widget classes are looked up the same way as
 * framework ones. If an element with one of these ids has a different class, the assignment throws
 * ClassCastException instead of reporting a missing view.
 */
public final class AuthorPostItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthorInfoView authorInfo;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final PostsListOperationCountView countA;

  @NonNull
  public final PostsListOperationCountView countB;

  @NonNull
  public final PostsListOperationCountView countC;

  @NonNull
  public final FrameLayout frameA;

  @NonNull
  public final FrameLayout frameB;

  @NonNull
  public final FrameLayout frameC;

  @NonNull
  public final AppCompatImageView imageA;

  @NonNull
  public final AppCompatImageView imageB;

  @NonNull
  public final UnClickableRecyclerView postsList;

  @NonNull
  public final AppCompatTextView textA;

  @NonNull
  public final AppCompatTextView textB;

  @NonNull
  public final AppCompatTextView textC;

  @NonNull
  public final AppCompatTextView textD;

  /**
   * Parameter order is frames, images, then counts, while the fields declare counts before frames.
   * Each of these groups shares one type, so a positional mix-up compiles and binds the wrong
   * views.
   */
  public AuthorPostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthorInfoView authorInfo, @NonNull AppCompatImageView avatarImage,
      @NonNull FrameLayout frameA, @NonNull FrameLayout frameB, @NonNull FrameLayout frameC,
      @NonNull AppCompatImageView imageA, @NonNull AppCompatImageView imageB,
      @NonNull PostsListOperationCountView countA, @NonNull PostsListOperationCountView countB,
      @NonNull PostsListOperationCountView countC, @NonNull UnClickableRecyclerView postsList,
      @NonNull AppCompatTextView textA, @NonNull AppCompatTextView textB,
      @NonNull AppCompatTextView textC, @NonNull AppCompatTextView textD) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.avatarImage = avatarImage;
    this.countA = countA;
    this.countB = countB;
    this.countC = countC;
    this.frameA = frameA;
    this.frameB = frameB;
    this.frameC = frameC;
    this.imageA = imageA;
    this.imageB = imageB;
    this.postsList = postsList;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
   * the returned view as the layout root, while parent still supplies its layout params.
   */
  @NonNull
  public static AuthorPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558659, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all fifteen children in a fixed order. The exception names only the first missing
   * one, so fixing one id can reveal another missing after it. The root must be a
   * ConstraintLayout, or the final cast throws.
   */
  @NonNull
  public static AuthorPostItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = 2131361945;
      AuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = 2131362025;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362400;
      FrameLayout frameA = ViewBindings.findChildViewById(rootView, id);
      if (frameA == null) {
        break missingId;
      }

      id = 2131362404;
      FrameLayout frameB = ViewBindings.findChildViewById(rootView, id);
      if (frameB == null) {
        break missingId;
      }

      id = 2131362417;
      FrameLayout frameC = ViewBindings.findChildViewById(rootView, id);
      if (frameC == null) {
        break missingId;
      }

      id = 2131362522;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = 2131362550;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = 2131362866;
      PostsListOperationCountView countA = ViewBindings.findChildViewById(rootView, id);
      if (countA == null) {
        break missingId;
      }

      id = 2131362867;
      PostsListOperationCountView countB = ViewBindings.findChildViewById(rootView, id);
      if (countB == null) {
        break missingId;
      }

      id = 2131362868;
      PostsListOperationCountView countC = ViewBindings.findChildViewById(rootView, id);
      if (countC == null) {
        break missingId;
      }

      id = 2131363042;
      UnClickableRecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
      if (postsList == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatTextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = 2131363361;
      AppCompatTextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView textD = ViewBindings.findChildViewById(rootView, id);
      if (textD == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field order: frames and images precede
      // the counts.
      return new AuthorPostItemBinding((ConstraintLayout) rootView, authorInfo, avatarImage,
          frameA, frameB, frameC, imageA, imageB, countA, countB, countC, postsList, textA,
          textB, textC, textD);
    }
    // The message carries the resource name of the first missing id. If that id is absent from the
    // resources, NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
