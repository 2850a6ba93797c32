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

/**
 * Navigation way selector: the three map apps and the start button.
 */
public final class AmapNaviWaySelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mapAmap;

  @NonNull
  public final AppCompatTextView mapBaidu;

  @NonNull
  public final AppCompatTextView mapTencent;

  @NonNull
  public final AppCompatTextView naviBtn;

  public AmapNaviWaySelectorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView mapAmap, @NonNull AppCompatTextView mapBaidu, @NonNull AppCompatTextView mapTencent, @NonNull AppCompatTextView naviBtn) {
    this.rootView = rootView;
    this.mapAmap = mapAmap;
    this.mapBaidu = mapBaidu;
    this.mapTencent = mapTencent;
    this.naviBtn = naviBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmapNaviWaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmapNaviWaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout_frag_navi_amap_item_navi_way_selector
    View root = inflater.inflate(2131558601, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmapNaviWaySelectorBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first missing id is the one reported.
    int id;
    missingId: {
      id = 2131361997; // btn_amap
      AppCompatTextView mapAmap = ViewBindings.findChildViewById(rootView, id);
      if (mapAmap == null) {
        break missingId;
      }

      id = 2131362002; // btn_baidu
      AppCompatTextView mapBaidu = ViewBindings.findChildViewById(rootView, id);
      if (mapBaidu == null) {
        break missingId;
      }

      id = 2131362098; // btn_tencent
      AppCompatTextView mapTencent = ViewBindings.findChildViewById(rootView, id);
      if (mapTencent == null) {
        break missingId;
      }

      id = 2131362091; // btn_start_navi
      AppCompatTextView naviBtn = ViewBindings.findChildViewById(rootView, id);
      if (naviBtn == null) {
        break missingId;
      }

      return new AmapNaviWaySelectorBinding((ConstraintLayout) rootView, mapAmap, mapBaidu, mapTencent, naviBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
