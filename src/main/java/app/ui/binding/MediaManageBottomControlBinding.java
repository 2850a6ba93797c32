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
 * File manager bottom bar: select all, lock, share, delete and more.
 */
public final class MediaManageBottomControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnSelectAll;

  @NonNull
  public final AppCompatTextView btnLock;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnMore;

  public MediaManageBottomControlBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView btnSelectAll, @NonNull AppCompatTextView btnLock, @NonNull AppCompatTextView btnShare, @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnMore) {
    this.rootView = rootView;
    this.btnSelectAll = btnSelectAll;
    this.btnLock = btnLock;
    this.btnShare = btnShare;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaManageBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaManageBottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout_frag_media_manage_bottom_control
    View root = inflater.inflate(2131558599, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaManageBottomControlBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first missing id is the one reported.
    int id;
    missingId: {
      id = 2131362150; // cb_select_all
      AppCompatTextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = 2131362054; // btn_lock
      AppCompatTextView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = 2131362479; // id_share
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = 2131362024; // btn_delete
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = 2131363413; // tv_read_more
      AppCompatTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      return new MediaManageBottomControlBinding((LinearLayoutCompat) rootView, btnSelectAll, btnLock, btnShare, btnDelete, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
