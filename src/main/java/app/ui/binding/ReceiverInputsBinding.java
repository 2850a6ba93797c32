/*
 * Binds a LinearLayoutCompat-rooted layout holding two ReceiverInputView children. inflate creates
 * the tree, optionally adds it to parent, and passes it to bind. bind resolves the first input and
 * then the second by id, throwing with the resource name of the first missing one. Only the
 * three-argument inflate is offered.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.common.widget.ReceiverInputView;

public final class ReceiverInputsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ReceiverInputView firstInput;

  @NonNull
  public final ReceiverInputView secondInput;

  public ReceiverInputsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ReceiverInputView firstInput, @NonNull ReceiverInputView secondInput) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverInputsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout's own root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558631, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverInputsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The inputs are checked in field order. For example, a layout lacking only the second input
    // passes the first check, breaks at the second, and reports the second input's id.
    missingId: {
      id = 2131363005;
      ReceiverInputView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131363014;
      ReceiverInputView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat.
      return new ReceiverInputsBinding((LinearLayoutCompat) rootView, firstInput, secondInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
