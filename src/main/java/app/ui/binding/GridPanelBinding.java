/*
 * Binds a panel layout whose LinearLayoutCompat root holds a GridLayout and eight
 * LinearLayoutCompat entries. inflate creates the tree from the layout resource and forwards it to
 * bind; bind looks up each child by id in declaration order and constructs the binding only when
 * every lookup succeeds. Callers then set listeners or state through the public final fields;
 * nothing here attaches behavior to the entries.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final GridLayout gridContainer;

  @NonNull
  public final LinearLayoutCompat llExitApp;

  @NonNull
  public final LinearLayoutCompat llFileManage;

  @NonNull
  public final LinearLayoutCompat llLockVideo;

  @NonNull
  public final LinearLayoutCompat llMinimize;

  @NonNull
  public final LinearLayoutCompat llRecordSetting;

  @NonNull
  public final LinearLayoutCompat llResetScreen;

  @NonNull
  public final LinearLayoutCompat llSwitchCamera;

  @NonNull
  public final LinearLayoutCompat llTakePhoto;

  public GridPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull GridLayout gridContainer,
      @NonNull LinearLayoutCompat llExitApp, @NonNull LinearLayoutCompat llFileManage,
      @NonNull LinearLayoutCompat llLockVideo, @NonNull LinearLayoutCompat llMinimize,
      @NonNull LinearLayoutCompat llRecordSetting, @NonNull LinearLayoutCompat llResetScreen,
      @NonNull LinearLayoutCompat llSwitchCamera, @NonNull LinearLayoutCompat llTakePhoto) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
    this.llExitApp = llExitApp;
    this.llFileManage = llFileManage;
    this.llLockVideo = llLockVideo;
    this.llMinimize = llMinimize;
    this.llRecordSetting = llRecordSetting;
    this.llResetScreen = llResetScreen;
    this.llSwitchCamera = llSwitchCamera;
    this.llTakePhoto = llTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPanelBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; a null result breaks out with id still set, so the exception
    // names the first absent view in the order gridContainer, llExitApp through llTakePhoto, and
    // later ids are never checked.
    int id;
    missingId: {
      id = 2131362450;
      GridLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }

      // The entries are looked up from rootView, not from gridContainer, so bind finds them
      // wherever they sit beneath the root.
      id = 2131362617;
      LinearLayoutCompat llExitApp = ViewBindings.findChildViewById(rootView, id);
      if (llExitApp == null) {
        break missingId;
      }

      id = 2131362619;
      LinearLayoutCompat llFileManage = ViewBindings.findChildViewById(rootView, id);
      if (llFileManage == null) {
        break missingId;
      }

      id = 2131362627;
      LinearLayoutCompat llLockVideo = ViewBindings.findChildViewById(rootView, id);
      if (llLockVideo == null) {
        break missingId;
      }

      id = 2131362633;
      LinearLayoutCompat llMinimize = ViewBindings.findChildViewById(rootView, id);
      if (llMinimize == null) {
        break missingId;
      }

      id = 2131362648;
      LinearLayoutCompat llRecordSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRecordSetting == null) {
        break missingId;
      }

      id = 2131362649;
      LinearLayoutCompat llResetScreen = ViewBindings.findChildViewById(rootView, id);
      if (llResetScreen == null) {
        break missingId;
      }

      id = 2131362655;
      LinearLayoutCompat llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = 2131362656;
      LinearLayoutCompat llTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      // The cast demands a LinearLayoutCompat root; a layout with another root type throws
      // ClassCastException even when all nine children exist.
      return new GridPanelBinding((LinearLayoutCompat) rootView, gridContainer, llExitApp, llFileManage, llLockVideo, llMinimize,
          llRecordSetting, llResetScreen, llSwitchCamera, llTakePhoto);
    }
    // Example: if only llMinimize is missing, the four earlier lookups pass, id is left at
    // llMinimize's id, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
