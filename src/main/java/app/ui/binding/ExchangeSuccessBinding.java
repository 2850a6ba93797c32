package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the exchange success dialog (layout_dialog_exchange_success): the points spent and
 * the two exits, to the order list and back to the mall.
 */
public final class ExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView homeButton;

  @NonNull
  public final AppCompatTextView openOrderButton;

  @NonNull
  public final AppCompatTextView priceText;

  private ExchangeSuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView homeButton, @NonNull AppCompatTextView openOrderButton,
      @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.openOrderButton = openOrderButton;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558533, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361999;
      AppCompatTextView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = 2131362104;
      AppCompatTextView openOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (openOrderButton == null) {
        break missingId;
      }

      id = 2131363317;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ExchangeSuccessBinding((LinearLayoutCompat) rootView, homeButton, openOrderButton,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
