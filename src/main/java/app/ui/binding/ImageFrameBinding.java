/*
 * Binds a FrameLayout root and its one required child image view, found through R.id.image.
 * inflate builds the layout, and bind either resolves the child or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.R;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final FrameLayout rootView;

    public ImageFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(2131558690, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // A single lookup needs no running id variable, so R.id.image is used directly both for
        // the search and for the error message.
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
        }
        // The root must be a FrameLayout and the child an AppCompatImageView, or the casts throw
        // ClassCastException.
        return new ImageFrameBinding((FrameLayout) rootView, image);
    }
}
