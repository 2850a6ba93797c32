/*
 * Holds the views of an edit form layout: a ConstraintLayout root, a toolbar, two editable inputs,
 * several text views and a plain divider View. inflate builds the view tree from the layout
 * resource and passes it to bind, which looks up all eight children in a fixed order and either
 * constructs the binding or throws. Fields are final and set once in the constructor, so the
 * binding reflects the tree as it was at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatEditText inputField1;

  @NonNull
  public final AppCompatEditText inputField2;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final View divider;

  public EditFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatEditText inputField1,
      @NonNull AppCompatEditText inputField2, @NonNull AppCompatTextView hintText,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView captionText,
      @NonNull AppCompatTextView footerText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.hintText = hintText;
    this.toolbar = toolbar;
    this.captionText = captionText;
    this.footerText = footerText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root gets layout params from parent but is not attached by the inflater; the explicit
    // addView below does that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558563, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null the break leaves it
    // holding that view's id; the first missing view in this order ends the search and later views
    // are not checked.
    missingId: {
      id = 2131362056;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362313;
      AppCompatEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = 2131362315;
      AppCompatEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      // hintText and toolbar take their ids from R constants rather than literals; the lookup and
      // failure handling are the same as for the other views.
      id = R.id.title;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.pelreza.escort.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363356;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363358;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363564;
      // divider is taken as a plain View, so any view type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new EditFormBinding((ConstraintLayout) rootView, titleText, inputField1, inputField2,
          hintText, toolbar, captionText, footerText, divider);
    }
    // getResourceName gives the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/<entry>".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
