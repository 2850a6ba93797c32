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
 * Binds an author row in a ConstraintLayout root: an AuthorInfoView, an ivCover, a name text and a
 * vUnread, all required.
 */
public final class AuthorInfoBinding implements ViewBinding {
    @NonNull

    public final AuthorInfoView authorInfo;
    @NonNull

    public final AppCompatImageView ivCover;
    @NonNull

    public final View vUnread;
    @NonNull

    public final AppCompatTextView tvContent;
    @NonNull
    public final ConstraintLayout rootView;

    public AuthorInfoBinding(@NonNull ConstraintLayout rootView2, @NonNull AuthorInfoView authorInfo2, @NonNull AppCompatImageView ivCover2, @NonNull AppCompatTextView tvContent2, @NonNull View vUnread2) {
        this.rootView = rootView2;
        this.authorInfo = authorInfo2;
        this.ivCover = ivCover2;
        this.tvContent = tvContent2;
        this.vUnread = vUnread2;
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
        // authorInfo, ivCover, tvContent, vUnread.
        int i = 2131361945;
        AuthorInfoView authorInfo2 = (AuthorInfoView) ViewBindings.findChildViewById(rootView2, 2131361945);
        if (authorInfo2 != null) {
            i = 2131362522;
            AppCompatImageView ivCover2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362522);
            if (ivCover2 != null) {
                i = 2131363318;
                AppCompatTextView tvContent2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131363318);
                if (tvContent2 != null) {
                    i = 2131363586;
                    // The vUnread is taken as a plain View with no cast, so any view type under
                    // that ID satisfies it.
                    View vUnread2 = ViewBindings.findChildViewById(rootView2, 2131363586);
                    if (vUnread2 != null) {
                        return new AuthorInfoBinding((ConstraintLayout) rootView2, authorInfo2, ivCover2, tvContent2, vUnread2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
