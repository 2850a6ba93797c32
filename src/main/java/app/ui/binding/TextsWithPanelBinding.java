package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ConstraintLayout root with two text views and a LinearLayoutCompat llStorageContainer. All three are
 * required.
 */
public final class TextsWithPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llStorageContainer;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * The constructor takes llStorageContainer last, after both text views, unlike the field order. Positional
   * callers must follow the parameter order.
   */
  public TextsWithPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull LinearLayoutCompat llStorageContainer) {
    this.rootView = rootView;
    this.llStorageContainer = llStorageContainer;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextsWithPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558727, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextsWithPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362005;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131362018;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // llStorageContainer is looked up last, so when a text view and the llStorageContainer are both missing, the message
      // names the text view.
      id = 2131362654;
      LinearLayoutCompat llStorageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStorageContainer == null) {
        break missingId;
      }

      // The root cast runs after all three lookups. A root of another type throws
      // ClassCastException.
      return new TextsWithPanelBinding((ConstraintLayout) rootView, textView1, textView2, llStorageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
