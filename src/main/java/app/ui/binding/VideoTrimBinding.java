/*
 * Binds a toolbar and a VideoTrimmerView under a linear root, inflated from layout 2131558520 or
 * taken from an existing tree. The single-argument inflate passes no parent, while the
 * three-argument form may attach to one. Both end in bind, which finds the toolbar and then the
 * trimmer and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.escort.common.widget.videotrim.VideoTrimmerView;

public final class VideoTrimBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final VideoTrimmerView trimmerView;

  public VideoTrimBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialToolbar toolbar,
      @NonNull VideoTrimmerView trimmerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.trimmerView = trimmerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558520, parent, false);
    // addView runs after inflation, so the view is added with the layout params that inflation
    // derived from this parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363281;
      // Reached only when the toolbar exists, so a layout without either view reports the toolbar
      // id.
      VideoTrimmerView trimmerView = ViewBindings.findChildViewById(rootView, id);
      if (trimmerView == null) {
        break missingId;
      }

      return new VideoTrimBinding((LinearLayoutCompat) rootView, toolbar, trimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
