package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;

/**
 * Custom maximum storage panel: the storage info, the size slider and its value, cancel and confirm.
 */
public final class RecordCustomStorageSizeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView storageInfoText;

  @NonNull
  public final Slider slider;

  @NonNull
  public final AppCompatTextView sliderValueText;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  public RecordCustomStorageSizeViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView storageInfoText, @NonNull Slider slider, @NonNull AppCompatTextView sliderValueText, @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton) {
    this.rootView = rootView;
    this.storageInfoText = storageInfoText;
    this.slider = slider;
    this.sliderValueText = sliderValueText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordCustomStorageSizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordCustomStorageSizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout_widget_record_custom_storage_size
    View root = inflater.inflate(2131558729, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordCustomStorageSizeViewBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first missing id is the one reported.
    int id;
    missingId: {
      id = 2131363452; // tv_storage_desc
      AppCompatTextView storageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (storageInfoText == null) {
        break missingId;
      }

      id = 2131363104; // slider
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = 2131363477; // tv_value
      AppCompatTextView sliderValueText = ViewBindings.findChildViewById(rootView, id);
      if (sliderValueText == null) {
        break missingId;
      }

      id = 2131362118; // cancel_button
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362209; // confirm_button
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new RecordCustomStorageSizeViewBinding((ConstraintLayout) rootView, storageInfoText, slider, sliderValueText, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
