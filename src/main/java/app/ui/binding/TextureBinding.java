/*
 * Binds a ConstraintLayout root that holds one required TextureView, found by ID in bind. A
 * missing view throws a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull

    public final TextureView textureView;

    public TextureBinding(@NonNull ConstraintLayout rootView2, @NonNull TextureView textureView2) {
        this.rootView = rootView2;
        this.textureView = textureView2;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This form passes no parent, so the root is not attached, and its own layout attributes from
     * the XML are not applied, since there is no container to build layout params from.
     */
    @NonNull
    public static TextureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and the root is attached only through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558513, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextureBinding bind(@NonNull View rootView2) {
        int i = 2131362924;
        TextureView textureView2 = (TextureView) ViewBindings.findChildViewById(rootView2, 2131362924);
        if (textureView2 != null) {
            // The root is cast to ConstraintLayout only after the texture lookup succeeds, so a
            // root of another class throws ClassCastException rather than the missing-view
            // exception.
            return new TextureBinding((ConstraintLayout) rootView2, textureView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
