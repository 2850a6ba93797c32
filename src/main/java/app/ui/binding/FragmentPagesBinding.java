package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds three required fragment containers. fragmentView and rootView are the same object.
 */
public final class FragmentPagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentA;

  @NonNull
  public final FragmentContainerView fragmentB;

  @NonNull
  public final FragmentContainerView fragmentC;

  @NonNull
  public final ConstraintLayout fragmentView;

  public FragmentPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentA, @NonNull FragmentContainerView fragmentB,
      @NonNull FragmentContainerView fragmentC, @NonNull ConstraintLayout fragmentView) {
    this.rootView = rootView;
    this.fragmentA = fragmentA;
    this.fragmentB = fragmentB;
    this.fragmentC = fragmentC;
    this.fragmentView = fragmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView does it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(2131558603, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Order matters only for which id is reported, because the first null stops the lookups.
      id = 2131362426;
      FragmentContainerView fragmentA = ViewBindings.findChildViewById(rootView, id);
      if (fragmentA == null) {
        break missingId;
      }

      id = 2131362430;
      FragmentContainerView fragmentB = ViewBindings.findChildViewById(rootView, id);
      if (fragmentB == null) {
        break missingId;
      }

      id = 2131362434;
      FragmentContainerView fragmentC = ViewBindings.findChildViewById(rootView, id);
      if (fragmentC == null) {
        break missingId;
      }

      // fragmentView is the root itself, not a looked-up child, so it can never be the missing
      // view. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout fragmentView = (ConstraintLayout) rootView;

      return new FragmentPagesBinding((ConstraintLayout) rootView, fragmentA, fragmentB, fragmentC,
          fragmentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
