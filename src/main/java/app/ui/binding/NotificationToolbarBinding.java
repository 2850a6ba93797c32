/*
 * Exposes a LinearLayoutCompat root holding four NotificationTitleView children and a
 * MaterialToolbar. The one-argument inflate delegates to the three-argument form with no parent,
 * which in turn inflates the layout resource and calls bind; bind looks the five children up in
 * order and either constructs the binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelreza.escort.common.widget.NotificationTitleView;

public final class NotificationToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final NotificationTitleView titleView1;

  @NonNull
  public final NotificationTitleView titleView2;

  @NonNull
  public final NotificationTitleView titleView3;

  @NonNull
  public final NotificationTitleView titleView4;

  @NonNull
  public final MaterialToolbar toolbar;

  public NotificationToolbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NotificationTitleView titleView1, @NonNull NotificationTitleView titleView2,
      @NonNull NotificationTitleView titleView3, @NonNull NotificationTitleView titleView4,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.titleView1 = titleView1;
    this.titleView2 = titleView2;
    this.titleView3 = titleView3;
    this.titleView4 = titleView4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title views are checked first, in order 1 to 4; the first missing one stops the search
      // before the toolbar is looked up.
      id = 2131362862;
      NotificationTitleView titleView1 = ViewBindings.findChildViewById(rootView, id);
      if (titleView1 == null) {
        break missingId;
      }

      id = 2131362863;
      NotificationTitleView titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = 2131362864;
      NotificationTitleView titleView3 = ViewBindings.findChildViewById(rootView, id);
      if (titleView3 == null) {
        break missingId;
      }

      id = 2131362865;
      NotificationTitleView titleView4 = ViewBindings.findChildViewById(rootView, id);
      if (titleView4 == null) {
        break missingId;
      }

      // toolbar's id comes from the R class rather than a literal; the failure path still reports
      // it through getResourceName like the others.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NotificationToolbarBinding((LinearLayoutCompat) rootView, titleView1, titleView2,
          titleView3, titleView4, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
