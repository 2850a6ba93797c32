package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.escort.R;

/**
 * Binds the password reset form: toolbar, phone, SMS code with its send button, new password and submit.
 */
public final class PwdResetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etSmsCode;

  @NonNull
  public final AppCompatTextView btnSendCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatTextView btnSubmit;

  private PwdResetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etSmsCode,
      @NonNull AppCompatTextView btnSendCode,
      @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatTextView btnSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.btnSendCode = btnSendCode;
    this.etPassword = etPassword;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdResetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      AppCompatEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      AppCompatTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new PwdResetBinding((LinearLayoutCompat) rootView, toolbar, etPhone, etSmsCode, btnSendCode, etPassword, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
