/*
 * Binds a FrameLayout-rooted layout holding a nested FrameLayout and one text view: inflate
 * delegates to bind, and bind checks each required id before building the instance, exposing the
 * root under two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding2 implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    /**
     * Found by the same id value that FrameImageBinding uses for its frame field, so it is a
     * nested child distinct from root.
     */
    @NonNull
    public final FrameLayout flContainer;

    /** 根节点本身 */
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatTextView phCameraFreed;

    public FrameTextBinding2(@NonNull FrameLayout root,
                             @NonNull FrameLayout flContainer,
                             @NonNull FrameLayout frame,
                             @NonNull AppCompatTextView phCameraFreed) {
        this.root = root;
        this.flContainer = flContainer;
        this.frame = frame;
        this.phCameraFreed = phCameraFreed;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Returns the layout's own root because attachToRoot is false; the view is added to parent
        // afterwards only when asked, which needs a non-null parent.
        View root = inflater.inflate(2131558591, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FrameTextBinding2 bind(@NonNull View rootView) {
        FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362396);
        if (flContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362396)));
        }
        // 根节点同时就是 FrameLayout, 直接复用作为 frame 字段
        FrameLayout frame = (FrameLayout) rootView;
        // The root was already cast above, so a root that is not a FrameLayout fails with
        // ClassCastException before this lookup runs, unlike the other bindings that cast last.
        AppCompatTextView phCameraFreed = ViewBindings.findChildViewById(rootView, 2131362901);
        if (phCameraFreed == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362901)));
        }
        // bind passes the same rootView for root and frame, so a binding made here has both fields
        // referring to one view; the constructor itself does not require this.
        return new FrameTextBinding2(frame, flContainer, frame, phCameraFreed);
    }
}
