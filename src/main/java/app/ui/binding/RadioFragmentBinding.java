/*
 * Inflates and binds a tree whose root is a FrameLayout and exposes eight descendant views as
 * final fields: two fragment containers, two frame containers, two radio buttons, a radio group
 * and a toolbar. The inflate overloads build the tree and pass it to bind. bind finds each view by
 * id in declared order and builds the instance only when all are present. Otherwise it throws,
 * naming the missing view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FragmentContainerView firstFragment;

  @NonNull
  public final FragmentContainerView secondFragment;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final MaterialRadioButton firstRadio;

  @NonNull
  public final MaterialRadioButton secondRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns arguments in parameter order. Several parameters share a type (two
   * FragmentContainerView, three FrameLayout counting the root, two MaterialRadioButton), so
   * swapped arguments would compile and cross the fields.
   */
  public RadioFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView firstFragment,
      @NonNull FragmentContainerView secondFragment, @NonNull FrameLayout firstContainer,
      @NonNull FrameLayout secondContainer, @NonNull MaterialRadioButton firstRadio,
      @NonNull MaterialRadioButton secondRadio, @NonNull RadioGroup radioGroup,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.firstFragment = firstFragment;
    this.secondFragment = secondFragment;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so layout params declared on the XML root are not applied and the
   * result is detached.
   */
  @NonNull
  public static RadioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for LayoutParams during inflation and, when attachToParent is true, as the
   * target of addView, so it must then be non-null. bind runs after attaching.
   */
  @NonNull
  public static RadioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFragmentBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each break leaves the block with id holding the lookup that failed. For example, if
    // firstFragment and secondFragment are found but firstContainer is not, the message names
    // firstContainer's id and no binding is built.
    missingId: {
      id = 2131362373;
      FragmentContainerView firstFragment = ViewBindings.findChildViewById(rootView, id);
      if (firstFragment == null) {
        break missingId;
      }

      id = 2131362374;
      FragmentContainerView secondFragment = ViewBindings.findChildViewById(rootView, id);
      if (secondFragment == null) {
        break missingId;
      }

      id = 2131362396;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131362410;
      FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131362977;
      MaterialRadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131362978;
      MaterialRadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131362999;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The cast requires rootView itself
      // to be a FrameLayout.
      return new RadioFragmentBinding((FrameLayout) rootView, firstFragment, secondFragment,
          firstContainer, secondContainer, firstRadio, secondRadio, radioGroup, toolbar);
    }
    // Resolves the failing id to its resource name for the exception message. An id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
