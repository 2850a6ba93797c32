/*
 * Wraps one inflated view tree whose root is a FrameLayout and exposes 22 of its descendant views
 * as final, typed public fields. Both inflate overloads build the tree and hand it to bind, which
 * can also be called directly on a tree built elsewhere. bind looks up each required view by id in
 * a fixed order. It then either calls the constructor with all of them or throws, so an instance
 * is never built with a view left out. After construction nothing is reassigned, and callers reach
 * the tree through getRoot or the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelreza.escort.common.widget.AuthorInfoView;
import com.pelreza.escort.common.widget.PostsCommentView;

public final class PostDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AuthorInfoView authorInfo;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final PostsCommentView commentView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView likeText;

  @NonNull
  public final AppCompatTextView replyText;

  @NonNull
  public final AppCompatTextView shareText;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final View divider;

  /**
   * Stores each argument unchanged in the field of the same name. Many parameters share a type
   * (eleven are AppCompatTextView or its subclass), so swapping two of them still compiles and
   * silently crosses the fields; bind passes them in field order.
   */
  public PostDetailBinding(@NonNull FrameLayout rootView, @NonNull AuthorInfoView authorInfo,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull MaterialCardView card,
      @NonNull AppCompatEditText editText, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer,
      @NonNull AppCompatImageView likeIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull PostsCommentView commentView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView contentText, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView likeText, @NonNull AppCompatTextView replyText,
      @NonNull AppCompatTextView shareText, @NonNull AppCompatTextView moreText,
      @NonNull View divider) {
    this.root = rootView;
    this.authorInfo = authorInfo;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.card = card;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.likeIcon = likeIcon;
    this.shareIcon = shareIcon;
    this.commentView = commentView;
    this.refreshLayout = refreshLayout;
    this.contentText = contentText;
    this.toolbar = toolbar;
    this.countText = countText;
    this.timeText = timeText;
    this.likeText = likeText;
    this.replyText = replyText;
    this.shareText = shareText;
    this.moreText = moreText;
    this.divider = divider;
  }

  /**
   * Returns the same FrameLayout that bind received, so code written against ViewBinding can take
   * the whole tree without knowing this class.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's LayoutParams from that container. Passing
   * false keeps it from attaching and makes it return the new root rather than the parent, and
   * attaching is then done by hand. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static PostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the tree already added to
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout, because the success path casts it. Any other
   * root type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static PostDetailBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block is the single exit for failures, and each break leaves id holding the id
    // just searched for. Example: if authorInfo and avatarImage are found but titleText is not,
    // the break skips the constructor with id still set to titleText's id. The later lookups never
    // run.
    missingId: {
      id = 2131361945;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this id fails
      // here with ClassCastException.
      AuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = 2131362014;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362042;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362088;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362238;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362289;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362394;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362397;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = 2131362403;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = 2131362521;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = 2131362536;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131362895;
      PostsCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = 2131362993;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363228;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // This id comes from the R.id.toolbar constant rather than a literal int.
      // RadioFragmentBinding and ToolbarListBinding look up the same constant, so each of those
      // layouts needs a toolbar under that id.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363315;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363322;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatTextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = 2131363367;
      AppCompatTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = 2131363411;
      AppCompatTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = 2131363462;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = 2131363563;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null, which is what backs the @NonNull
      // fields.
      return new PostDetailBinding((FrameLayout) rootView, authorInfo, avatarImage, titleText,
          subtitleText, card, editText, fragmentContainer, leftContainer, rightContainer, likeIcon,
          shareIcon, commentView, refreshLayout, contentText, toolbar, countText, timeText,
          likeText, replyText, shareText, moreText, divider);
    }
    // getResourceName turns the int into the package:type/entry form for the message. For an id
    // the resources do not know, it throws Resources.NotFoundException instead of the exception
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with the resource
    // name, so the layout must declare every id looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
