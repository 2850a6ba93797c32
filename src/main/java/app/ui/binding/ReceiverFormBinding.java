/*
 * Binds a LinearLayoutCompat root holding four receiver input widgets and one plain View. inflate
 * builds the tree and hands it to bind. bind looks up the five children by id in field order and
 * passes them to the constructor. The first absent child stops the lookups, and the method throws
 * a NullPointerException with that child's resource name; no binding is returned in that case.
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

public final class ReceiverFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ReceiverInputView firstReceiver;

  @NonNull
  public final ReceiverInputView secondReceiver;

  @NonNull
  public final ReceiverInputView thirdReceiver;

  @NonNull
  public final ReceiverInputView fourthReceiver;

  /**
   * Typed only as View, so the binding makes no assumption about which widget class sits at this
   * id.
   */
  @NonNull
  public final View validColon;

  public ReceiverFormBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ReceiverInputView firstReceiver, @NonNull ReceiverInputView secondReceiver,
      @NonNull ReceiverInputView thirdReceiver, @NonNull ReceiverInputView fourthReceiver,
      @NonNull View validColon) {
    this.rootView = rootView;
    this.firstReceiver = firstReceiver;
    this.secondReceiver = secondReceiver;
    this.thirdReceiver = thirdReceiver;
    this.fourthReceiver = fourthReceiver;
    this.validColon = validColon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; attaching happens below
    // only on request.
    View root = inflater.inflate(2131558621, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiverFormBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // On a break, id still holds the failed lookup; if the third receiver is missing, id is
    // 2131363007 when control leaves the block, and that id is named in the exception.
    missingId: {
      id = 2131363004;
      ReceiverInputView firstReceiver = ViewBindings.findChildViewById(rootView, id);
      if (firstReceiver == null) {
        break missingId;
      }

      id = 2131363006;
      ReceiverInputView secondReceiver = ViewBindings.findChildViewById(rootView, id);
      if (secondReceiver == null) {
        break missingId;
      }

      id = 2131363007;
      ReceiverInputView thirdReceiver = ViewBindings.findChildViewById(rootView, id);
      if (thirdReceiver == null) {
        break missingId;
      }

      id = 2131363015;
      ReceiverInputView fourthReceiver = ViewBindings.findChildViewById(rootView, id);
      if (fourthReceiver == null) {
        break missingId;
      }

      id = 2131363565;
      // Because the target type is plain View, this lookup succeeds for any view that carries the
      // id.
      View validColon = ViewBindings.findChildViewById(rootView, id);
      if (validColon == null) {
        break missingId;
      }

      // The root cast follows all five lookups, so a missing child is reported first.
      return new ReceiverFormBinding((LinearLayoutCompat) rootView, firstReceiver, secondReceiver,
          thirdReceiver, fourthReceiver, validColon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
