/*
 * Binds a LinearLayoutCompat root containing a MaterialToolbar and four more required children:
 * two LinearLayoutCompat groups, an image view and a text view. Two inflate overloads feed bind.
 * bind finds each child by id, the last two through named R constants rather than literal numbers,
 * and throws at the first one missing.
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
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat header;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayoutCompat actions;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat header, @NonNull AppCompatImageView icon,
            @NonNull LinearLayoutCompat actions, @NonNull AppCompatTextView titleView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.header = header;
        this.icon = icon;
        this.actions = actions;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attaching. LayoutInflater then has no parent to
     * build layout params from, and the caller adds the root wherever needed.
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false keeps LayoutInflater's return value the layout root that bind casts. addView
     * then attaches it by hand and requires a non-null parent.
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558494, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * header and actions share the LinearLayoutCompat type with the root. Both are searched for
     * beneath it, so neither can resolve to the root itself.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131362007;
            LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131362032;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362107;
            LinearLayoutCompat actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            // R.id.title and R.id.toolbar come from the imported R class instead of literal ids.
            // Both are plain ints, so the same id variable and error path serve them.
            id = R.id.title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = com.pelreza.escort.R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarBinding((LinearLayoutCompat) rootView, header, icon,
                    actions, titleView, toolbar);
        }
        // Reached only by break. The named id of the failing lookup ends up in the message, for
        // example the toolbar's entry when no view with that id is found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
