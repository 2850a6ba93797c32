/*
 * Holds typed references to the root and thirty child views of one inflated layout, built in one
 * of two ways. inflate creates the view tree from a layout resource and hands it to bind; bind
 * takes an existing tree, looks up each child by resource id, and passes them all to the
 * constructor. Every lookup must succeed: the first one that returns null ends the search, and
 * bind throws a NullPointerException that names that id. The root must be a FrameLayout, because
 * bind casts it. All fields are final, so a binding always points at the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class CollapsingToolbarBinding implements ViewBinding {

    /**
     * The view handed to bind, kept as the FrameLayout it was cast to; getRoot returns this same
     * object.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final FragmentContainerView mapFragment;

    @NonNull
    public final FragmentContainerView detailFragment;

    @NonNull
    public final ConstraintLayout clUserInfo;

    @NonNull
    public final LinearLayoutCompat statsLayout;

    @NonNull
    public final LinearLayoutCompat llInfoContainer;

    @NonNull
    public final LinearLayoutCompat llLoginTip;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView distanceText;

    @NonNull
    public final AppCompatTextView speedText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final MaterialTextView unitText;

    @NonNull
    public final MaterialTextView badgeText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView footerValue;

    @NonNull
    public final AppCompatTextView footerUnit;

    @NonNull
    public final MaterialTextView noteText;

    @NonNull
    public final MaterialTextView remarkText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView statusText;

    /**
     * Parameters come in the order bind passes them, not the order of the fields. Many share a
     * type, such as the AppCompatTextView and MaterialTextView groups, so swapping two arguments
     * of the same type would still compile but would store each view in the wrong field.
     */
    public CollapsingToolbarBinding(@NonNull FrameLayout root,
            @NonNull AppBarLayout appBarLayout, @NonNull MaterialTextView valueText,
            @NonNull MaterialTextView unitText, @NonNull AppCompatTextView durationText,
            @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView tipText,
            @NonNull AppCompatTextView hintText, @NonNull LinearLayoutCompat statsLayout,
            @NonNull AppCompatTextView labelText, @NonNull MaterialTextView badgeText,
            @NonNull MaterialTextView noteText, @NonNull ConstraintLayout clUserInfo,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull FragmentContainerView mapFragment,
            @NonNull FragmentContainerView detailFragment,
            @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView rightIcon,
            @NonNull LinearLayoutCompat llInfoContainer,
            @NonNull LinearLayoutCompat llLoginTip,
            @NonNull AppCompatTextView distanceText, @NonNull AppCompatTextView speedText,
            @NonNull AppCompatTextView timeText, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView remarkText, @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText, @NonNull AppCompatTextView footerText,
            @NonNull AppCompatTextView footerValue, @NonNull AppCompatTextView footerUnit,
            @NonNull MaterialTextView statusText) {
        // Each argument is stored unchanged and nothing here checks for null, so the @NonNull
        // contract depends on callers such as bind, which only reaches the constructor after every
        // lookup has returned a view.
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.ivAvatar = ivAvatar;
        this.mapFragment = mapFragment;
        this.detailFragment = detailFragment;
        this.clUserInfo = clUserInfo;
        this.statsLayout = statsLayout;
        this.llInfoContainer = llInfoContainer;
        this.llLoginTip = llLoginTip;
        this.rightIcon = rightIcon;
        this.durationText = durationText;
        this.captionText = captionText;
        this.tipText = tipText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.distanceText = distanceText;
        this.speedText = speedText;
        this.timeText = timeText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.badgeText = badgeText;
        this.footerText = footerText;
        this.footerValue = footerValue;
        this.footerUnit = footerUnit;
        this.noteText = noteText;
        this.remarkText = remarkText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * The return type is narrowed from the interface's View to FrameLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflating with the parent but with attach set to false lets the inflater use the parent to
     * build the root's layout params without adding it yet.
     */
    @NonNull
    public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558588, parent, false);
        // The root is added by hand only when attachToParent is true, so that case needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookups run on the new tree whether it was attached or not, so a layout that
        // lacks any required view fails here as well.
        return bind(root);
    }

    /**
     * Creates nothing: it only searches an existing tree, so it also works on a view inflated
     * elsewhere, for example by a fragment or an include, as long as every id below is present.
     */
    @NonNull
    public static CollapsingToolbarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // error path, with id still holding the lookup that failed. A run with no missing views
        // returns from inside the block.
        missingId: {
            id = 2131361939;
            // findChildViewById searches rootView's descendants, not rootView itself. Its generic
            // result is cast to the declared type, so a view of a different class under this id
            // throws ClassCastException instead of reaching the null check.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several views are missing only the first is
            // reported. For example, if both valueText and statusText are absent, the message
            // names valueText's id and statusText is never searched for.
            id = 2131362070;
            MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131362074;
            MaterialTextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = 2131362028;
            AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = 2131363376;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131363371;
            AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = 2131363366;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131362051;
            LinearLayoutCompat statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = 2131362058;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131363399;
            MaterialTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = 2131363323;
            MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = 2131362197;
            ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (clUserInfo == null) {
                break missingId;
            }

            id = 2131362204;
            // The collapsing toolbar and the app bar are found as separate views by their own ids,
            // even though one usually sits inside the other in the layout; each must be present on
            // its own.
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = 2131362433;
            // Only the container view is held for each fragment slot; any fragment placed in it is
            // not reached through this binding.
            FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            id = 2131362437;
            FragmentContainerView detailFragment = ViewBindings.findChildViewById(rootView, id);
            if (detailFragment == null) {
                break missingId;
            }

            id = 2131362509;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = 2131362526;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131362625;
            LinearLayoutCompat llInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llInfoContainer == null) {
                break missingId;
            }

            id = 2131362629;
            LinearLayoutCompat llLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (llLoginTip == null) {
                break missingId;
            }

            id = 2131362038;
            AppCompatTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            id = 2131362039;
            AppCompatTextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }

            id = 2131362050;
            AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // This id comes from the generated R class rather than a literal; the lookup and the
            // null check work the same way as the others.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363346;
            MaterialTextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = 2131362015;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362021;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363238;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131363239;
            AppCompatTextView footerValue = ViewBindings.findChildViewById(rootView, id);
            if (footerValue == null) {
                break missingId;
            }

            id = 2131363247;
            AppCompatTextView footerUnit = ViewBindings.findChildViewById(rootView, id);
            if (footerUnit == null) {
                break missingId;
            }

            id = 2131363353;
            MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException here, after all thirty lookups have passed. Arguments follow the
            // constructor's parameter order, not the order of the fields.
            return new CollapsingToolbarBinding((FrameLayout) rootView, appBarLayout,
                    valueText, unitText, durationText, captionText, tipText, hintText,
                    statsLayout, labelText, badgeText, noteText, clUserInfo,
                    collapsingToolbar, mapFragment, detailFragment, ivAvatar, rightIcon,
                    llInfoContainer, llLoginTip, distanceText, speedText, timeText, toolbar,
                    remarkText, titleText, subtitleText, footerText, footerValue, footerUnit,
                    statusText);
        }
        // Reached only through a break. getResourceName turns the failed id into its
        // package:type/entry form, and throws Resources.NotFoundException instead if the id has no
        // name in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so callers need no try block; a layout that lacks a view
        // fails at bind time, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
