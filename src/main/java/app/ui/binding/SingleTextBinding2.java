/*
 * Binds a layout whose LinearLayoutCompat root holds a single text view, either by inflating the
 * layout resource first or by binding an existing tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatTextView textView;

    public SingleTextBinding2(@NonNull LinearLayoutCompat root,
                              @NonNull AppCompatTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(2131558560, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View rootView) {
        // Shares its id value with titleText in DetailPanelBinding; the lookup searches only below
        // rootView, so it finds the text view in whichever of those layouts rootView belongs to.
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, 2131362005);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131362005)));
        }
        return new SingleTextBinding2((LinearLayoutCompat) rootView, textView);
    }
}
