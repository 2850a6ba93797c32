/*
 * Wraps a layout made of a single FrameLayout root with no child views bound, so bind only checks
 * the root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameContainerBinding2(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout parameters and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558562, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding2 bind(@NonNull View rootView) {
        // An explicit null check takes the place of child lookups; a null root fails here with the
        // message "rootView" rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameContainerBinding2((FrameLayout) rootView);
    }
}
