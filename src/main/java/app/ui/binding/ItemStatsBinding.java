/*
 * Binds a LinearLayoutCompat root to four text views and two divider views found by id. inflate
 * builds the layout and passes the root to bind. bind resolves the six children in a fixed order
 * and returns a binding only when all of them exist; otherwise it throws with the resource name of
 * the first one missing.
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

public final class ItemStatsBinding implements ViewBinding {
    /**
     * divider and bottomDivider are typed as plain View, so a view of any type carrying their ids
     * satisfies bind.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatTextView countView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView valueView;

    /**
     * Arguments follow the lookup order. The two View and four AppCompatTextView parameters repeat
     * types, so a swapped pair would still compile.
     */
    public ItemStatsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView valueView, @NonNull View divider, @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView countView, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.divider = divider;
        this.labelView = labelView;
        this.countView = countView;
        this.bottomDivider = bottomDivider;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters here. Attaching happens explicitly, so bind
        // always receives the inflated root itself rather than the parent.
        View root = inflater.inflate(2131558531, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatsBinding bind(@NonNull View rootView) {
        // i carries the id being searched so the shared throw can name it. If titleView, valueView
        // and divider are found but labelView is null, i holds labelView's id when the exception
        // is built.
        int i = 2131362005;
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (titleView != null) {
            i = 2131362018;
            AppCompatTextView valueView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (valueView != null) {
                i = 2131362467;
                View divider = ViewBindings.findChildViewById(rootView, i);
                if (divider != null) {
                    i = 2131363318;
                    AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (labelView != null) {
                        i = 2131363462;
                        AppCompatTextView countView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (countView != null) {
                            i = 2131363591;
                            View bottomDivider = ViewBindings.findChildViewById(rootView, i);
                            if (bottomDivider != null) {
                                // Reached only when all six views are present; the root must be a
                                // LinearLayoutCompat for the cast to succeed.
                                return new ItemStatsBinding((LinearLayoutCompat) rootView, titleView, valueView, divider, labelView, countView, bottomDivider);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
