/*
 * Binds a layout whose only bound view is its Banner root, so bind does no child lookup and cannot
 * fail on a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

/**
 * The layout's root is the Banner itself, so rootView and secondaryBanner always refer to the same
 * view.
 */
public final class BannerBinding2 implements ViewBinding {
    @NonNull
    public final Banner rootView;

    @NonNull
    public final Banner secondaryBanner;

    public BannerBinding2(@NonNull Banner rootView, @NonNull Banner secondaryBanner) {
        this.rootView = rootView;
        this.secondaryBanner = secondaryBanner;
    }

    @Override
    @NonNull
    public Banner getRoot() {
        return rootView;
    }

    /**
     * Inflating unattached keeps the returned root the Banner itself. parent must be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static BannerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558590, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding2 bind(@NonNull View rootView) {
        // Rejects a null root explicitly before casting. A root that is not a Banner throws
        // ClassCastException at the first cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Banner secondaryBanner = (Banner) rootView;

        return new BannerBinding2((Banner) rootView, secondaryBanner);
    }
}
