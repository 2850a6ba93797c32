/*
 * Wraps a LinearLayout root without looking up any children. bind therefore succeeds for any
 * LinearLayout and only checks for null and for the type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 简化的线性布局绑定类
 */
public final class SimpleLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public SimpleLinearBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static SimpleLinearBinding bind(@NonNull View rootView) {
        // Rejects null with a NullPointerException whose message is rootView. A non-null view that
        // is not a LinearLayout fails at the cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SimpleLinearBinding((LinearLayout) rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
