/*
 * Binds a ConstraintLayout root holding a MaterialToolbar and three text views, all required.
 * inflate creates the tree detached, adds it to parent only if asked, and passes it to bind. bind
 * looks up the title, subtitle, toolbar and footer in that order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarLayoutBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull

    public final AppCompatTextView footerText;
    @NonNull

    public final AppCompatTextView subtitleText;
    @NonNull

    public final MaterialToolbar toolbar;
    @NonNull

    public final AppCompatTextView titleText;

    /**
     * Three parameters share the AppCompatTextView type, so swapping titleText2, subtitleText2 or
     * footerText2 still compiles. Follow this order, which is bind's lookup order, not the field
     * order.
     */
    public ToolbarLayoutBinding2(@NonNull ConstraintLayout rootView2, @NonNull AppCompatTextView titleText2, @NonNull AppCompatTextView subtitleText2, @NonNull MaterialToolbar toolbar2, @NonNull AppCompatTextView footerText2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.toolbar = toolbar2;
        this.footerText = footerText2;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a container until
        // a caller adds it with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the root's layout params; the explicit
        // addView below needs parent to be non-null.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarLayoutBinding2 bind(@NonNull View rootView2) {
        int i = 2131362078;
        AppCompatTextView titleText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131362078);
        if (titleText2 != null) {
            i = 2131362086;
            AppCompatTextView subtitleText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131362086);
            if (subtitleText2 != null) {
                // The toolbar ID comes from R.id.toolbar instead of a literal, and i takes it the
                // same way, so a missing toolbar is reported under that resource name.
                i = R.id.toolbar;
                MaterialToolbar toolbar2 = (MaterialToolbar) ViewBindings.findChildViewById(rootView2, R.id.toolbar);
                if (toolbar2 != null) {
                    i = 2131363424;
                    AppCompatTextView footerText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131363424);
                    if (footerText2 != null) {
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed; a root of another class throws ClassCastException here.
                        return new ToolbarLayoutBinding2((ConstraintLayout) rootView2, titleText2, subtitleText2, toolbar2, footerText2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
