/*
 * Binds a LinearLayoutCompat root with two required children, a text label and an
 * android.widget.GridLayout. bind finds both by id after inflate creates the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView label;

    /**
     * gridContainer uses the platform GridLayout, not the AndroidX one, so the layout must declare
     * that class under its id or the assignment in bind throws.
     */
    @NonNull
    public final GridLayout gridContainer;

    public TextGridBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView label, @NonNull GridLayout gridContainer) {
        this.rootView = rootView;
        this.label = label;
        this.gridContainer = gridContainer;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so the returned view is the layout's root rather than parent. A true
     * attachToParent needs a non-null parent for addView.
     */
    @NonNull
    public static TextGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558558, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextGridBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131362005;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // If both children are missing, the label check fails first and only its id appears in
            // the message.
            id = 2131362450;
            GridLayout gridContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridContainer == null) {
                break missingId;
            }

            return new TextGridBinding((LinearLayoutCompat) rootView, label,
                    gridContainer);
        }
        // getResourceName converts the failing id into a package:type/entry string, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
