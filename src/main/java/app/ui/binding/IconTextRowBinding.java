/*
 * Binds a small row layout made of one image and one text under a LinearLayoutCompat root. inflate
 * inflates the row, optionally adds it to a parent, and calls bind. bind finds the icon and then
 * the text by id, and throws naming whichever it could not find first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView text;

    public IconTextRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView icon,
                             @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The result is the row's own root because attachToParent is false here. With
        // attachToParent true and a null parent, the addView call throws NullPointerException.
        View root = inflater.inflate(2131558678, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // If the icon is missing, the text is never looked up and the error names the icon id.
            id = 2131362533;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363462;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Both children were found. The cast requires the root to be a LinearLayoutCompat.
            return new IconTextRowBinding((LinearLayoutCompat) rootView, icon, text);
        }
        // With only two lookups, id holds either the icon id or the text id here, depending on
        // which lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
