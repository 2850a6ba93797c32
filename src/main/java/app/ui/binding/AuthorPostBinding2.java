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
 * Binds a ConstraintLayout root with twelve required children. None of its fields is null once
 * built.
 */
public final class AuthorPostBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuthorInfoView authorInfo;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final PostsListOperationCountView countView1;

  @NonNull
  public final PostsListOperationCountView countView2;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final UnClickableRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView replyText;

  /**
   * Several parameters share a type and sit next to each other: frame1 to frame3, countView1 and
   * countView2, and nameText, timeText, bodyText and replyText. Swapping any two at a call site
   * still compiles and silently binds the wrong view.
   */
  public AuthorPostBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AuthorInfoView authorInfo, @NonNull FrameLayout frame1, @NonNull FrameLayout frame2,
      @NonNull FrameLayout frame3, @NonNull AppCompatImageView icon,
      @NonNull PostsListOperationCountView countView1,
      @NonNull PostsListOperationCountView countView2,
      @NonNull UnClickableRecyclerView recyclerView, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView replyText) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.icon = icon;
    this.timeText = timeText;
    this.countView1 = countView1;
    this.countView2 = countView2;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.bodyText = bodyText;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorPostBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root while parent still supplies layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558651, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorPostBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in ascending id order, so the view reported as missing is the one with the
    // lowest id, not the first field.
    missingId: {
      id = 2131361945;
      AuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = 2131362402;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = 2131362405;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = 2131362417;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = 2131362522;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362866;
      PostsListOperationCountView countView1 = ViewBindings.findChildViewById(rootView, id);
      if (countView1 == null) {
        break missingId;
      }

      id = 2131362867;
      PostsListOperationCountView countView2 = ViewBindings.findChildViewById(rootView, id);
      if (countView2 == null) {
        break missingId;
      }

      id = 2131363043;
      UnClickableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363318;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363332;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131363361;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // ImageTextItemBinding looks up this same id for its text view. Each lookup only searches
      // its own rootView's descendants, so the two do not clash.
      id = 2131363462;
      AppCompatTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout.
      return new AuthorPostBinding2((ConstraintLayout) rootView, authorInfo, frame1, frame2, frame3, icon,
          countView1, countView2, recyclerView, nameText, timeText, bodyText, replyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
