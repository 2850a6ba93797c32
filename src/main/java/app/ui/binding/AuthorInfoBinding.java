package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.common.widget.AuthorInfoView;

/**
 * Binds an author row in a ConstraintLayout root: an AuthorInfoView, an avatar, a name text and a
 * divider, all required.
 */
public final class AuthorInfoBinding implements ViewBinding {
    @NonNull

    public final AuthorInfoView authorInfo;
    @NonNull

    public final AppCompatImageView avatar;
    @NonNull

    public final View divider;
    @NonNull

    public final AppCompatTextView nameText;
    @NonNull
    public final ConstraintLayout rootView;

    public AuthorInfoBinding(@NonNull ConstraintLayout rootView2, @NonNull AuthorInfoView authorInfo2, @NonNull AppCompatImageView avatar2, @NonNull AppCompatTextView nameText2, @NonNull View divider2) {
        this.rootView = rootView2;
        this.authorInfo = authorInfo2;
        this.avatar = avatar2;
        this.nameText = nameText2;
        this.divider = divider2;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AuthorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so it takes the parent's layout params. addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558665, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorInfoBinding bind(@NonNull View rootView2) {
        // i follows each lookup, so the message names the first missing view in the order
        // authorInfo, avatar, nameText, divider.
        int i = 2131361945;
        AuthorInfoView authorInfo2 = (AuthorInfoView) ViewBindings.findChildViewById(rootView2, 2131361945);
        if (authorInfo2 != null) {
            i = 2131362522;
            AppCompatImageView avatar2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362522);
            if (avatar2 != null) {
                i = 2131363318;
                AppCompatTextView nameText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131363318);
                if (nameText2 != null) {
                    i = 2131363586;
                    // The divider is taken as a plain View with no cast, so any view type under
                    // that ID satisfies it.
                    View divider2 = ViewBindings.findChildViewById(rootView2, 2131363586);
                    if (divider2 != null) {
                        return new AuthorInfoBinding((ConstraintLayout) rootView2, authorInfo2, avatar2, nameText2, divider2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
