/*
 * Binds a form layout under a ConstraintLayout root: two edit fields, a row container, two text
 * views and a separator. inflate creates the tree and forwards it to bind. bind resolves each
 * required child by id in the constructor's parameter order, then either returns a complete
 * binding or throws, naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared first among the fields, but third in the constructor and in bind's lookup sequence.
   */
  @NonNull
  public final LinearLayoutCompat formRow;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final View separator;

  /**
   * Both edit fields come first here, matching bind's lookup order rather than the field
   * declaration order, so positional callers must follow this signature.
   */
  public EditTextFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatEditText etTitle,
      @NonNull LinearLayoutCompat formRow, @NonNull AppCompatTextView helperText,
      @NonNull AppCompatTextView labelText, @NonNull View separator) {
    this.rootView = rootView;
    this.formRow = formRow;
    this.helperText = helperText;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.labelText = labelText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; attaching is done separately below, so
    // the returned view is always the layout's own root.
    View root = inflater.inflate(2131558570, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = 2131362305;
      // The edit fields are required like the rest; a layout without one cannot be bound, and the
      // failure happens here, before the remaining views are searched.
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = 2131362317;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = 2131362609;
      LinearLayoutCompat formRow = ViewBindings.findChildViewById(rootView, id);
      if (formRow == null) {
        break missingId;
      }

      id = 2131363319;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131363463;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363563;
      // separator is typed View, so a view of any class is accepted under this id.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new EditTextFormBinding((ConstraintLayout) rootView, etContent, etTitle, formRow,
          helperText, labelText, separator);
    }
    // If formRow is the first absent view, id still holds its lookup value here, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
