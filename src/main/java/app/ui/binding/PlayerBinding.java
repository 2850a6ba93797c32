/*
 * Holds typed references to a view tree whose root is a LinearLayoutCompat: a cover image, a
 * texture view, a toolbar, a controls container and four text views. The one-argument inflate
 * calls the three-argument inflate, which inflates the player layout and passes the tree to bind.
 * bind looks up the eight children in a fixed order. It builds the binding only if all eight are
 * present, and otherwise throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.escort.R;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Filled by bind from the child whose id is controls_layout.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  /**
   * Filled by bind from the child whose id is texture_view; it is a TextureView, so any other view
   * class with that id fails at runtime.
   */
  @NonNull
  public final TextureView videoView;

  /**
   * Filled by bind from the child whose id is title, which is a separate id from title_text used
   * for titleText.
   */
  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView statusText;

  public PlayerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull LinearLayoutCompat llContainer,
      @NonNull TextureView videoView, @NonNull AppCompatTextView durationText,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.llContainer = llContainer;
    this.videoView = videoView;
    this.durationText = durationText;
    this.toolbar = toolbar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent layout params are derived, and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater build layout params from
    // parent. Adding the view stays under the control of the explicit addView below.
    View root = inflater.inflate(R.layout.player, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cover_image;
      // findChildViewById searches below rootView, not the root itself, and returns null for a
      // root that is not a ViewGroup.
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported R, so the three lookups that use
      // it resolve like the rest.
      id = com.pelreza.escort.R.id.texture_view;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = com.pelreza.escort.R.id.title;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = com.pelreza.escort.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayoutCompat; otherwise it throws ClassCastException
      // after all eight lookups succeed.
      return new PlayerBinding((LinearLayoutCompat) rootView, coverImage, titleText, subtitleText,
          llContainer, videoView, durationText, toolbar, statusText);
    }
    // Control reaches this line only through a break, so id holds the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
