/*
 * Binds a FrameLayout-rooted layout that contains a nested FrameLayout and one image view, through
 * the inflate-then-bind path that throws a NullPointerException naming the first required id it
 * cannot find.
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

public final class FrameImageBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView imageView;

    public FrameImageBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout frame,
            @NonNull AppCompatImageView imageView) {
        this.root = root;
        this.frame = frame;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not parent, is returned and passed to
        // bind; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(2131558592, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        // Uses the same id value as the flContainer lookup in FrameTextBinding2, and the search
        // covers only views below rootView, so the root frame itself cannot match it.
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, 2131362396);
        if (frameContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362396)));
        }
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, 2131362547);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362547)));
        }
        // The root is cast to FrameLayout only after both children are found.
        return new FrameImageBinding((FrameLayout) rootView, frameContainer, imageView);
    }
}
