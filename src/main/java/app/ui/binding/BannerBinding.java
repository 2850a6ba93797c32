/*
 * Holds typed references to a layout whose root is a FrameLayout with one Banner child. The
 * inflate overloads build the view tree and pass it to bind, which looks the Banner up by id and
 * either returns a binding or throws with the missing id's resource name. Callers then reach the
 * views through the public final fields or getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  public BannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true, so root is always the
    // layout's own root. Passing parent still lets the root's layout params be resolved against
    // that container.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      // parent is @Nullable but is dereferenced here, so a call with attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = 2131361970;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new BannerBinding((FrameLayout) rootView, banner);
    }
    // Turns the numeric id into its "package:type/entry" resource name, so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
