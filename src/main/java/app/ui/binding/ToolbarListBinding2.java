/*
 * Holds references to nine children of a ConstraintLayout root: text views, two edit fields, a
 * FrameLayout, a LinearLayoutCompat row, a RecyclerView and a MaterialToolbar. inflate calls
 * inflateWithParent without a parent. inflateWithParent inflates the layout resource and passes
 * the result to bind. bind resolves the children in a fixed order and builds the binding only if
 * all nine are found. Otherwise it throws a NullPointerException naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelreza.escort.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View Binding 到 XML 布局中的 ConstraintLayout
 */
public final class ToolbarListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatEditText firstEdit;

    @NonNull
    public final AppCompatEditText secondEdit;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayoutCompat actionRow;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView counterText;

    /**
     * Assigns each reference as given, with no validation. bind is what guarantees that the views
     * belong to one inflated tree.
     */
    public ToolbarListBinding2(@NonNull ConstraintLayout rootLayout,
                                  @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatEditText firstEdit,
                                  @NonNull AppCompatEditText secondEdit,
                                  @NonNull FrameLayout container,
                                  @NonNull LinearLayoutCompat actionRow,
                                  @NonNull RecyclerView recyclerList,
                                  @NonNull AppCompatTextView hintText,
                                  @NonNull MaterialToolbar toolbar,
                                  @NonNull AppCompatTextView counterText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.container = container;
        this.actionRow = actionRow;
        this.recyclerList = recyclerList;
        this.hintText = hintText;
        this.toolbar = toolbar;
        this.counterText = counterText;
    }

    /**
     * Returns the ConstraintLayout that bind cast from the inflated view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent and false, so the result is inflated without layout params from a
     * parent and is never attached.
     */
    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false whatever the caller passes, so the parent only
        // supplies layout params and attaching is done by addView.
        View root = inflater.inflate(2131558488, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarListBinding2 bind(@NonNull View rootView) {
        // id follows each lookup so the final message names the failed view. For example, if every
        // view up to the RecyclerView is found but hintText is not, id is 2131363217 at the throw.
        int id = 2131362093;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362093);
        if (titleText != null) {
            id = 2131362288;
            AppCompatEditText firstEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131362288);
            if (firstEdit != null) {
                id = 2131362305;
                AppCompatEditText secondEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, 2131362305);
                if (secondEdit != null) {
                    id = 2131362410;
                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362410);
                    if (container != null) {
                        id = 2131362609;
                        LinearLayoutCompat actionRow = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362609);
                        if (actionRow != null) {
                            id = 2131363042;
                            RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363042);
                            if (recyclerList != null) {
                                id = 2131363217;
                                AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363217);
                                if (hintText != null) {
                                    // The toolbar is looked up through R.id.toolbar rather than a
                                    // literal, and id is set to the same value so a missing
                                    // toolbar is reported by its name.
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = 2131363319;
                                        AppCompatTextView counterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363319);
                                        if (counterText != null) {
                                            // Reached only when all nine lookups returned views.
                                            // The root cast requires a ConstraintLayout.
                                            return new ToolbarListBinding2((ConstraintLayout) rootView, titleText, firstEdit, secondEdit, container, actionRow, recyclerList, hintText, toolbar, counterText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName converts the id of the failed lookup into its resource name for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
