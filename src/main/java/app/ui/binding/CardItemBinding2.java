/*
 * Gives typed access to a card layout that holds three image views and six text views under a
 * MaterialCardView root. Callers either call inflate, which creates the views from a layout
 * resource and then calls bind, or call bind directly on a view tree they already have. bind
 * resolves the nine children in a fixed order, stops with a NullPointerException at the first id
 * that is absent, and only then builds the instance from the cast root and the found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is final and is filled with a found view when built through bind, so holders
 * of this object can read the views directly without null checks.
 */
public final class CardItemBinding2 implements ViewBinding {

    @NonNull
    public final MaterialCardView cardRoot;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconCenter;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final MaterialTextView descriptionView;

    @NonNull
    public final AppCompatTextView priceView;

    @NonNull
    public final AppCompatTextView badgeView;

    /**
     * Arguments are assigned by position and several share a type, so a swapped pair in the call
     * at the end of bind would still compile and silently point fields at the wrong views.
     */
    public CardItemBinding2(@NonNull MaterialCardView cardRoot,
                            @NonNull AppCompatImageView iconLeft,
                            @NonNull AppCompatImageView iconCenter,
                            @NonNull AppCompatImageView iconRight,
                            @NonNull MaterialTextView titleView,
                            @NonNull MaterialTextView subtitleView,
                            @NonNull AppCompatTextView labelView,
                            @NonNull MaterialTextView descriptionView,
                            @NonNull AppCompatTextView priceView,
                            @NonNull AppCompatTextView badgeView) {
        this.cardRoot = cardRoot;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return cardRoot;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout
        // parameters from the parent without adding the view; adding happens next, and only on
        // request.
        View root = inflater.inflate(2131558649, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Lookups run top to bottom; if several views are missing, only the first one in this
        // order appears in the exception message.
        AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, 2131362509);
        if (iconLeft == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362509)));

        AppCompatImageView iconCenter = ViewBindings.findChildViewById(rootView, 2131362522);
        if (iconCenter == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362522)));

        AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, 2131362550);
        if (iconRight == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362550)));
        // The declared types alternate between MaterialTextView and AppCompatTextView, and the
        // generic lookup casts to whichever type is declared here, so a view of an incompatible
        // class under this id throws ClassCastException.
        MaterialTextView titleView = ViewBindings.findChildViewById(rootView, 2131363315);
        if (titleView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363315)));
        MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, 2131363367);
        if (subtitleView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363367)));
        AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, 2131363376);
        if (labelView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363376)));
        MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, 2131363434);
        if (descriptionView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363434)));
        // The same id value is also looked up by SplitRowBinding for its tvTitle, so ids here are
        // not unique to this layout.
        AppCompatTextView priceView = ViewBindings.findChildViewById(rootView, 2131363462);
        if (priceView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363462)));
        AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, 2131363479);
        if (badgeView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363479)));

        // The root cast comes last, after every child lookup has succeeded; a root of another
        // class fails here with ClassCastException.
        return new CardItemBinding2(
                (MaterialCardView) rootView,
                iconLeft,
                iconCenter,
                iconRight,
                titleView,
                subtitleView,
                labelView,
                descriptionView,
                priceView,
                badgeView);
    }
}
