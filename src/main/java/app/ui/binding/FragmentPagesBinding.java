/*
 * Wraps a ConstraintLayout root that must contain three FragmentContainerView children, which bind
 * finds by id and exposes as final fields. inflate creates the tree and delegates to bind. bind
 * stops at the first container it cannot find and throws, naming that id.
 */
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
 * Binds three required fragment containers. fragmentView and rootContainer are the same object.
 */
public final class FragmentPagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FragmentContainerView fragmentA;

  @NonNull
  public final FragmentContainerView secondFragment;

  @NonNull
  public final FragmentContainerView thirdFragment;

  @NonNull
  public final ConstraintLayout fragmentView;

  public FragmentPagesBinding(@NonNull ConstraintLayout rootContainer,
      @NonNull FragmentContainerView fragmentA, @NonNull FragmentContainerView secondFragment,
      @NonNull FragmentContainerView thirdFragment, @NonNull ConstraintLayout fragmentView) {
    this.rootContainer = rootContainer;
    this.fragmentA = fragmentA;
    this.secondFragment = secondFragment;
    this.thirdFragment = thirdFragment;
    this.fragmentView = fragmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootContainer;
  }

  @NonNull
  public static FragmentPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; with attach set to false it returns the
    // inflated root rather than parent, which is what bind must receive, and addView handles
    // attaching.
    View root = inflater.inflate(2131558603, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesBinding bind(@NonNull View rootContainer) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131362426;
      // Lookups run in a fixed order: if fragmentA is found but the second container is missing,
      // id is 2131362430 when the block is left, and that resource's name goes into the message.
      FragmentContainerView fragmentA = ViewBindings.findChildViewById(rootContainer, id);
      if (fragmentA == null) {
        break missingId;
      }

      id = 2131362430;
      FragmentContainerView secondFragment = ViewBindings.findChildViewById(rootContainer, id);
      if (secondFragment == null) {
        break missingId;
      }

      id = 2131362434;
      FragmentContainerView thirdFragment = ViewBindings.findChildViewById(rootContainer, id);
      if (thirdFragment == null) {
        break missingId;
      }

      // fragmentView needs no lookup and cannot trigger the missing-view exception; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout fragmentView = (ConstraintLayout) rootContainer;

      return new FragmentPagesBinding((ConstraintLayout) rootContainer, fragmentA, secondFragment, thirdFragment,
          fragmentView);
    }
    // getResourceName turns the numeric id into its resource name for the message; what is thrown
    // is a NullPointerException, not a resources error.
    String missingId = rootContainer.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
