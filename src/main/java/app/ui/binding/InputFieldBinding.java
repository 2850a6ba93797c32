/*
 * Binds a form row whose LinearLayout root holds an editable field, a label text and a separator
 * view, all required. inflate builds the tree detached, adds it to parent only if asked, and hands
 * it to bind, which looks up the edit, label and separator in that order and throws on the first
 * one missing, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding implements ViewBinding {
    @NonNull

    public final AppCompatEditText inputEdit;
    @NonNull

    public final AppCompatTextView labelText;
    @NonNull
    public final LinearLayout rootView;
    @NonNull

    public final View separator;

    /**
     * The parameter order edit, label, separator is bind's lookup order, not the field order, so
     * callers building a binding directly must follow this list.
     */
    public InputFieldBinding(@NonNull LinearLayout rootView2, @NonNull AppCompatEditText inputEdit2, @NonNull AppCompatTextView labelText2, @NonNull View separator2) {
        this.rootView = rootView2;
        this.inputEdit = inputEdit2;
        this.labelText = labelText2;
        this.separator = separator2;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(2131558711, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView2) {
        int i = 2131362306;
        AppCompatEditText inputEdit2 = (AppCompatEditText) ViewBindings.findChildViewById(rootView2, 2131362306);
        if (inputEdit2 != null) {
            i = 2131363462;
            AppCompatTextView labelText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131363462);
            if (labelText2 != null) {
                i = 2131363565;
                // The separator is taken as a plain View with no cast, so a view of any class
                // under that ID passes.
                View separator2 = ViewBindings.findChildViewById(rootView2, 2131363565);
                if (separator2 != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed; a
                    // root of another class throws ClassCastException here.
                    return new InputFieldBinding((LinearLayout) rootView2, inputEdit2, labelText2, separator2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
