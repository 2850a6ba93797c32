package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.pelreza.escort.ui.record.widget.RecordConfigCommonFunctionsView;

/**
 * Binding for a layout whose root is a RotateLayout. The four nested slot bindings and all
 * surrounding views are required.
 */
public final class RecordConfigBinding5 implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecordConfigCommonFunctionsView recordConfigCommonFunctions;

    @NonNull
    public final FrameLayout replaceableContainer;

    @NonNull
    public final AppCompatTextView rlY;

    @NonNull
    public final RotateLayout rlYContainer;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * slot1 to slot4 are nested bindings, so the slots' child views are reached through these
     * objects rather than through fields here.
     */
    @NonNull
    public final RecordConfigBinding slot1;

    @NonNull
    public final RecordConfigBinding2 slot2;

    @NonNull
    public final RecordConfigBinding3 slot3;

    @NonNull
    public final RecordConfigBinding4 slot4;

    @NonNull
    public final LinearLayoutCompat slotSeparator1;

    @NonNull
    public final LinearLayoutCompat slotSeparator2;

    @NonNull
    public final LinearLayoutCompat slotSeparator3;

    @NonNull
    public final LinearLayoutCompat slotSeparator4;

    /**
     * vSeparator and v_separator are separate views bound from different ids. Code touching one
     * must not assume the other.
     */
    @NonNull
    public final View vSeparator;

    @NonNull
    public final View v_separator;

    @NonNull
    public final View viewPadding;

    @NonNull
    public final RotateLayout root;

    /**
     * Many parameters share a type: four LinearLayoutCompat, three View and two RotateLayout.
     * Reordering arguments compiles silently, and bind passes rootView and rlYContainer the same
     * object.
     */
    public RecordConfigBinding5(@NonNull RotateLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView rlY, @NonNull RecordConfigCommonFunctionsView recordConfigCommonFunctions, @NonNull FrameLayout replaceableContainer, @NonNull RecordConfigBinding slot1, @NonNull RecordConfigBinding2 slot2, @NonNull RecordConfigBinding3 slot3, @NonNull RecordConfigBinding4 slot4, @NonNull LinearLayoutCompat slotSeparator1, @NonNull LinearLayoutCompat slotSeparator2, @NonNull LinearLayoutCompat slotSeparator3, @NonNull LinearLayoutCompat slotSeparator4, @NonNull View vSeparator, @NonNull RotateLayout rlYContainer, @NonNull NestedScrollView scrollView, @NonNull View viewPadding, @NonNull View v_separator) {
        this.root = rootView;
        this.icon = icon;
        this.rlY = rlY;
        this.recordConfigCommonFunctions = recordConfigCommonFunctions;
        this.replaceableContainer = replaceableContainer;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slotSeparator1 = slotSeparator1;
        this.slotSeparator2 = slotSeparator2;
        this.slotSeparator3 = slotSeparator3;
        this.slotSeparator4 = slotSeparator4;
        this.vSeparator = vSeparator;
        this.rlYContainer = rlYContainer;
        this.scrollView = scrollView;
        this.viewPadding = viewPadding;
        this.v_separator = v_separator;
    }

    @NonNull
    public static RecordConfigBinding5 bind(@NonNull View rootView) {
        // Lookups run in this fixed order and stop at the first null. i then still holds the
        // failing id for the message at the end.
        int i = 2131362011;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (icon != null) {
            i = 2131362056;
            AppCompatTextView rlY = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (rlY != null) {
                i = 2131362157;
                RecordConfigCommonFunctionsView recordConfigCommonFunctions = (RecordConfigCommonFunctionsView) ViewBindings.findChildViewById(rootView, i);
                if (recordConfigCommonFunctions != null) {
                    i = 2131362395;
                    FrameLayout replaceableContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (replaceableContainer != null) {
                        i = 2131362452;
                        // Here the slot's root view is only checked for presence. Its own bind
                        // resolves the slot's children, and anything that call throws is not
                        // caught here.
                        View slot1Optional = ViewBindings.findChildViewById(rootView, i);
                        if (slot1Optional != null) {
                            RecordConfigBinding slot1 = RecordConfigBinding.bind(slot1Optional);
                            i = 2131362453;
                            View slot2Optional = ViewBindings.findChildViewById(rootView, i);
                            if (slot2Optional != null) {
                                RecordConfigBinding2 slot2 = RecordConfigBinding2.bind(slot2Optional);
                                i = 2131362454;
                                View slot3Optional = ViewBindings.findChildViewById(rootView, i);
                                if (slot3Optional != null) {
                                    RecordConfigBinding3 slot3 = RecordConfigBinding3.bind(slot3Optional);
                                    i = 2131362455;
                                    View slot4Optional = ViewBindings.findChildViewById(rootView, i);
                                    if (slot4Optional != null) {
                                        RecordConfigBinding4 slot4 = RecordConfigBinding4.bind(slot4Optional);
                                        i = 2131362622;
                                        LinearLayoutCompat slotSeparator1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                        if (slotSeparator1 != null) {
                                            i = 2131362628;
                                            LinearLayoutCompat slotSeparator2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                            if (slotSeparator2 != null) {
                                                i = 2131362630;
                                                LinearLayoutCompat slotSeparator3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                if (slotSeparator3 != null) {
                                                    i = 2131362640;
                                                    LinearLayoutCompat slotSeparator4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                    if (slotSeparator4 != null) {
                                                        i = 2131362905;
                                                        View vSeparator = ViewBindings.findChildViewById(rootView, i);
                                                        if (vSeparator != null) {
                                                            // The root is cast before the remaining lookups. A
                                                            // root that is not a RotateLayout therefore fails
                                                            // with ClassCastException even when later views are
                                                            // also missing.
                                                            RotateLayout rlYContainer = (RotateLayout) rootView;
                                                            i = 2131363058;
                                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                            if (scrollView != null) {
                                                                i = 2131363578;
                                                                View viewPadding = ViewBindings.findChildViewById(rootView, i);
                                                                if (viewPadding != null) {
                                                                    i = 2131363582;
                                                                    View v_separator = ViewBindings.findChildViewById(rootView, i);
                                                                    if (v_separator != null) {
                                                                        // the root view is both the binding root and rlYContainer
                                                                        return new RecordConfigBinding5(rlYContainer, icon, rlY, recordConfigCommonFunctions, replaceableContainer, slot1, slot2, slot3, slot4, slotSeparator1, slotSeparator2, slotSeparator3, slotSeparator4, vSeparator, rlYContainer, scrollView, viewPadding, v_separator);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, so the message names the resource entry of the first
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static RecordConfigBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root itself is returned and bound. parent
        // only supplies layout params.
        View root = inflater.inflate(2131558725, parent, false);
        // Passing true with a null parent calls addView on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RotateLayout getRoot() {
        // Same object as rlYContainer.
        return this.root;
    }
}
