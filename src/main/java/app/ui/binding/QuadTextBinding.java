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

/**
 * Binding for four required text views under a LinearLayoutCompat root. Fields are final, and bind
 * never passes null for any of them.
 */
public final class QuadTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView collectConfigContent;

    @NonNull
    public final AppCompatTextView collectConfigHint;

    @NonNull
    public final AppCompatTextView collectConfigHintFirst;

    @NonNull
    public final AppCompatTextView collectConfigHintSecond;

    public QuadTextBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView collectConfigContent,
            @NonNull AppCompatTextView collectConfigHint,
            @NonNull AppCompatTextView collectConfigHintFirst,
            @NonNull AppCompatTextView collectConfigHintSecond) {
        this.rootView = rootView;
        this.collectConfigContent = collectConfigContent;
        this.collectConfigHint = collectConfigHint;
        this.collectConfigHintFirst = collectConfigHintFirst;
        this.collectConfigHintSecond = collectConfigHintSecond;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static QuadTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only lends layout params. A true attachToParent needs a
        // non-null parent, and the view is added before bind runs.
        View root = inflater.inflate(2131558559, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuadTextBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Lookups run in field order, and the first missing view is the only one named in the
            // error. A view of the wrong class throws ClassCastException at its assignment
            // instead.
            id = 2131361996;
            AppCompatTextView collectConfigContent = ViewBindings.findChildViewById(rootView, id);
            if (collectConfigContent == null) {
                break missingId;
            }

            id = 2131362027;
            AppCompatTextView collectConfigHint = ViewBindings.findChildViewById(rootView, id);
            if (collectConfigHint == null) {
                break missingId;
            }

            id = 2131363282;
            AppCompatTextView collectConfigHintFirst = ViewBindings.findChildViewById(rootView, id);
            if (collectConfigHintFirst == null) {
                break missingId;
            }

            id = 2131363318;
            AppCompatTextView collectConfigHintSecond = ViewBindings.findChildViewById(rootView, id);
            if (collectConfigHintSecond == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayoutCompat.
            return new QuadTextBinding((LinearLayoutCompat) rootView, collectConfigContent,
                    collectConfigHint, collectConfigHintFirst, collectConfigHintSecond);
        }
        // Runs only after a break, so id holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
