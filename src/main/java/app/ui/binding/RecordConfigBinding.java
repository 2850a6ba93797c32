/*
 * Holds typed references to a LinearLayoutCompat root, a container and five record-settings
 * widgets. There is no inflate method, so the caller must inflate the layout itself and pass the
 * resulting tree to bind. bind looks up the six children in a fixed order, and it either builds
 * the binding or throws naming the first id it could not find. After that the binding only stores
 * the references and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.R;
import com.pelreza.escort.ui.record.widget.RecordConfigCheckView;
import com.pelreza.escort.ui.record.widget.RecordConfigSelectView;
import com.pelreza.escort.ui.record.widget.RecordConfigTitleView;
import com.pelreza.escort.ui.record.widget.RecordConvenientMenuView;
import com.pelreza.escort.ui.record.widget.SwitchView;

public final class RecordConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Filled by bind from the child whose id is content_layout. That child must be a
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat containerFunctions;

  @NonNull
  public final RecordConvenientMenuView convenientMenu;

  @NonNull
  public final RecordConfigTitleView titleConfig;

  @NonNull
  public final RecordConfigSelectView selectConfig;

  @NonNull
  public final RecordConfigCheckView checkConfig;

  @NonNull
  public final SwitchView switchView;

  public RecordConfigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat containerFunctions, @NonNull RecordConvenientMenuView convenientMenu,
      @NonNull RecordConfigTitleView titleConfig, @NonNull RecordConfigSelectView selectConfig,
      @NonNull RecordConfigCheckView checkConfig, @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.containerFunctions = containerFunctions;
    this.convenientMenu = convenientMenu;
    this.titleConfig = titleConfig;
    this.selectConfig = selectConfig;
    this.checkConfig = checkConfig;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup. In that case content_layout is the id reported as missing.
      LinearLayoutCompat containerFunctions = ViewBindings.findChildViewById(rootView, id);
      if (containerFunctions == null) {
        break missingId;
      }

      // Each later lookup runs only if every earlier one found its view, so with several ids
      // missing only the earliest in this order is reported.
      id = R.id.convenient_menu;
      RecordConvenientMenuView convenientMenu = ViewBindings.findChildViewById(rootView, id);
      if (convenientMenu == null) {
        break missingId;
      }

      id = R.id.title_config;
      RecordConfigTitleView titleConfig = ViewBindings.findChildViewById(rootView, id);
      if (titleConfig == null) {
        break missingId;
      }

      id = R.id.select_config;
      RecordConfigSelectView selectConfig = ViewBindings.findChildViewById(rootView, id);
      if (selectConfig == null) {
        break missingId;
      }

      id = R.id.check_config;
      RecordConfigCheckView checkConfig = ViewBindings.findChildViewById(rootView, id);
      if (checkConfig == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when all
      // six children are present.
      return new RecordConfigBinding((LinearLayoutCompat) rootView, containerFunctions, convenientMenu,
          titleConfig, selectConfig, checkConfig, switchView);
    }
    // Control reaches this line only through a break, so id is the failed lookup, turned into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
