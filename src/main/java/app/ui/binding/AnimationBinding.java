/*
 * Holds typed references to a FrameLayout root and its single LottieAnimationView child, so
 * callers reach the animation without repeated lookups. inflate builds the layout and hands its
 * root to bind, which finds the child by id and either returns a binding or throws an exception
 * that names the missing id.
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

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public AnimationBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.animationView = animation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, and bind needs that root. Attaching is then done by hand, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(2131558700, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362675;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      return new AnimationBinding((FrameLayout) rootView, animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
