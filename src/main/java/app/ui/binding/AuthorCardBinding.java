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

/**
 * Binding for a card whose root is a MaterialCardView with six required children. All fields are
 * final, and bind never passes null for any of them.
 */
public final class AuthorCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final AuthorInfoView authorCardAuthor;

    @NonNull
    public final AppCompatImageView authorCardImage;

    @NonNull
    public final MaterialTextView authorCardTitle;

    @NonNull
    public final AppCompatTextView authorCardValueFirst;

    @NonNull
    public final AppCompatTextView authorCardValueSecond;

    @NonNull
    public final AppCompatTextView authorCardValueThird;

    public AuthorCardBinding(@NonNull MaterialCardView rootView,
            @NonNull AuthorInfoView authorCardAuthor, @NonNull AppCompatImageView authorCardImage,
            @NonNull MaterialTextView authorCardTitle,
            @NonNull AppCompatTextView authorCardValueFirst,
            @NonNull AppCompatTextView authorCardValueSecond,
            @NonNull AppCompatTextView authorCardValueThird) {
        this.rootView = rootView;
        this.authorCardAuthor = authorCardAuthor;
        this.authorCardImage = authorCardImage;
        this.authorCardTitle = authorCardTitle;
        this.authorCardValueFirst = authorCardValueFirst;
        this.authorCardValueSecond = authorCardValueSecond;
        this.authorCardValueThird = authorCardValueThird;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only provides layout params. With attachToParent true,
        // parent must be non-null, and the view is added before binding.
        View root = inflater.inflate(2131558648, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorCardBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Lookups run in field order. Changing the order changes which view is named when
            // several are absent.
            id = 2131361945;
            // findChildViewById is generic, so the cast happens at this assignment. A view with
            // this id but another class throws ClassCastException instead of reaching the null
            // check.
            AuthorInfoView authorCardAuthor = ViewBindings.findChildViewById(rootView, id);
            if (authorCardAuthor == null) {
                break missingId;
            }

            id = 2131362522;
            AppCompatImageView authorCardImage = ViewBindings.findChildViewById(rootView, id);
            if (authorCardImage == null) {
                break missingId;
            }

            id = 2131363332;
            MaterialTextView authorCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (authorCardTitle == null) {
                break missingId;
            }

            id = 2131363412;
            AppCompatTextView authorCardValueFirst = ViewBindings.findChildViewById(rootView, id);
            if (authorCardValueFirst == null) {
                break missingId;
            }

            id = 2131363449;
            AppCompatTextView authorCardValueSecond = ViewBindings.findChildViewById(rootView, id);
            if (authorCardValueSecond == null) {
                break missingId;
            }

            id = 2131363462;
            AppCompatTextView authorCardValueThird = ViewBindings.findChildViewById(rootView, id);
            if (authorCardValueThird == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a MaterialCardView.
            return new AuthorCardBinding((MaterialCardView) rootView, authorCardAuthor,
                    authorCardImage, authorCardTitle, authorCardValueFirst, authorCardValueSecond,
                    authorCardValueThird);
        }
        // Reached only through a break, so id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
