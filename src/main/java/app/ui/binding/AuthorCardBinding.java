/*
 * Wraps a card view tree and holds typed references to its six required child views, so callers
 * can reach them without repeated lookups. inflate builds the tree from a layout resource and
 * hands its root to bind. bind finds each child by id, throws at the first one that is absent, and
 * otherwise builds the binding around the MaterialCardView root. All fields are final and set once
 * in the constructor, so a binding always describes the one tree it was built from.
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
import com.pelreza.escort.common.widget.AuthorInfoView;

public final class AuthorCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * authorView has the custom AuthorInfoView type, so the layout must declare that class under
     * its id, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AuthorInfoView authorView;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final MaterialTextView heading;

    @NonNull
    public final AppCompatTextView authorCardValueFirst;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    public AuthorCardBinding(@NonNull MaterialCardView rootView,
            @NonNull AuthorInfoView authorView, @NonNull AppCompatImageView ivCover,
            @NonNull MaterialTextView heading,
            @NonNull AppCompatTextView authorCardValueFirst,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree) {
        this.rootView = rootView;
        this.authorView = authorView;
        this.ivCover = ivCover;
        this.heading = heading;
        this.authorCardValueFirst = authorCardValueFirst;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so LayoutInflater returns the layout's own root, not
     * parent, while a non-null parent still supplies layout params. Attaching is then done by
     * hand, so parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static AuthorCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558648, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with a NullPointerException that names the missing view's resource entry. If every
     * child is found but the root is not a MaterialCardView, the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static AuthorCardBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131361945;
            AuthorInfoView authorView = ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }

            id = 2131362522;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = 2131363332;
            MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = 2131363412;
            AppCompatTextView authorCardValueFirst = ViewBindings.findChildViewById(rootView, id);
            if (authorCardValueFirst == null) {
                break missingId;
            }

            id = 2131363449;
            AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = 2131363462;
            AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            return new AuthorCardBinding((MaterialCardView) rootView, authorView,
                    ivCover, heading, authorCardValueFirst, labelTwo,
                    labelThree);
        }
        // Reached only through a break, so id still holds the value set just before the lookup
        // that failed. getResourceName turns it into a full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
