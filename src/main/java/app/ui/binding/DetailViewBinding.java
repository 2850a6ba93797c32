/*
 * Binds a FrameLayout root to ten required child views: four AppCompatTextViews, a
 * MaterialTextView, a container FrameLayout and four plain border views. bind looks these up by id
 * one after another and stops at the first one that is absent, reporting it through a
 * NullPointerException. inflate creates the tree and delegates to bind. Every field is final, so
 * one binding stays tied to the single view tree it was built from.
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

import com.google.android.material.textview.MaterialTextView;

public final class DetailViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialTextView scTvBadge;

    @NonNull
    public final AppCompatTextView scTvCaption;

    @NonNull
    public final FrameLayout scTvContainer;

    @NonNull
    public final AppCompatTextView scTvSubTitle;

    @NonNull
    public final AppCompatTextView scTvTitle;

    @NonNull
    public final AppCompatTextView scTvValue;

    /**
     * The four border fields are plain View references, so bind checks no narrower type for them.
     */
    @NonNull
    public final View vBorderBottom;

    @NonNull
    public final View vBorderLeft;

    @NonNull
    public final View vBorderRight;

    @NonNull
    public final View vBorderTop;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order. Four
     * arguments share AppCompatTextView and four share View, so swapping two of them still
     * compiles but wires the wrong view to a field.
     */
    public DetailViewBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView scTvTitle, @NonNull FrameLayout scTvContainer, @NonNull AppCompatTextView scTvSubTitle, @NonNull AppCompatTextView scTvValue, @NonNull AppCompatTextView scTvCaption, @NonNull MaterialTextView scTvBadge, @NonNull View vBorderTop, @NonNull View vBorderBottom, @NonNull View vBorderLeft, @NonNull View vBorderRight) {
        this.rootView = root;
        this.scTvTitle = scTvTitle;
        this.scTvContainer = scTvContainer;
        this.scTvSubTitle = scTvSubTitle;
        this.scTvValue = scTvValue;
        this.scTvCaption = scTvCaption;
        this.scTvBadge = scTvBadge;
        this.vBorderTop = vBorderTop;
        this.vBorderBottom = vBorderBottom;
        this.vBorderLeft = vBorderLeft;
        this.vBorderRight = vBorderRight;
    }

    @NonNull
    public static DetailViewBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so when the chain falls through, the exception
        // reports the first missing view. With the title and container present but the subtitle
        // absent, the message carries the subtitle's resource name.
        int i = 2131362024;
        AppCompatTextView scTvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (scTvTitle != null) {
            i = 2131362398;
            FrameLayout scTvContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (scTvContainer != null) {
                i = 2131363340;
                AppCompatTextView scTvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (scTvSubTitle != null) {
                    i = 2131363342;
                    AppCompatTextView scTvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (scTvValue != null) {
                        i = 2131363446;
                        AppCompatTextView scTvCaption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (scTvCaption != null) {
                            i = 2131363459;
                            // The badge is cast to MaterialTextView, which is narrower than the
                            // type used for the other text views. A layout that gives this id to a
                            // view that is not a MaterialTextView fails here with a
                            // ClassCastException.
                            MaterialTextView scTvBadge = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                            if (scTvBadge != null) {
                                i = 2131363567;
                                View vBorderTop = ViewBindings.findChildViewById(rootView, i);
                                if (vBorderTop != null) {
                                    i = 2131363583;
                                    View vBorderBottom = ViewBindings.findChildViewById(rootView, i);
                                    if (vBorderBottom != null) {
                                        i = 2131363588;
                                        View vBorderLeft = ViewBindings.findChildViewById(rootView, i);
                                        if (vBorderLeft != null) {
                                            i = 2131363589;
                                            View vBorderRight = ViewBindings.findChildViewById(rootView, i);
                                            if (vBorderRight != null) {
                                                // All ten lookups must succeed to get here, and the
                                                // root cast requires a FrameLayout root.
                                                return new DetailViewBinding((FrameLayout) rootView, scTvTitle, scTvContainer, scTvSubTitle, scTvValue, scTvCaption, scTvBadge, vBorderTop, vBorderBottom, vBorderLeft, vBorderRight);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup, with i holding that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only. Adding to it is done by hand below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131558682, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same FrameLayout that bind received as its root.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
