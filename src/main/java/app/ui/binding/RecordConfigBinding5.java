/*
 * Binds a RotateLayout-rooted layout: an icon, a text view, a custom common-functions view, a
 * config frame, four nested group bindings, four linear rows, a scroll view and three plain views.
 * bind resolves each child by id in one long chain of sixteen lookups. Along the way it hands four
 * of the found views to their own binding classes' bind methods, and it throws with the name of
 * the first missing id. The root is stored twice, as root and as rlYContainer, and getRoot returns
 * it. inflate creates the tree and always ends in bind.
 */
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

public final class RecordConfigBinding5 implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Typed as RecordConfigCommonFunctionsView, so the layout must declare that class, or a
     * subclass, under this id.
     */
    @NonNull
    public final RecordConfigCommonFunctionsView cfvCommonFunctions;

    @NonNull
    public final FrameLayout flConfigContainer;

    @NonNull
    public final AppCompatTextView footerTop;

    /**
     * rlYContainer is not looked up; bind fills it by casting the root, so it refers to the same
     * object as root.
     */
    @NonNull
    public final RotateLayout rlYContainer;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * groupHome to groupVideo are nested bindings, so the slots' child views are reached through these
     * objects rather than through fields here.
     */
    @NonNull
    public final RecordConfigBinding groupHome;

    @NonNull
    public final RecordConfigBinding2 groupOther;

    @NonNull
    public final RecordConfigBinding3 groupStorage;

    @NonNull
    public final RecordConfigBinding4 groupVideo;

    @NonNull
    public final LinearLayoutCompat llFunctions;

    @NonNull
    public final LinearLayoutCompat llLoginEntrance;

    @NonNull
    public final LinearLayoutCompat controlRowOne;

    @NonNull
    public final LinearLayoutCompat llPh;

    /**
     * phNotch and footerBottom are separate views bound from different ids. Code touching one
     * must not assume the other.
     */
    @NonNull
    public final View phNotch;

    @NonNull
    public final View footerBottom;

    /**
     * controlRowFour is kept as a plain View even though controlRowOne is a LinearLayoutCompat.
     * Code using controlRowFour cannot call LinearLayoutCompat methods on it without a cast.
     */
    @NonNull
    public final View controlRowFour;

    /**
     * root is the field getRoot returns; unlike the other bindings here, it is not named rootView.
     */
    @NonNull
    public final RotateLayout root;

    /**
     * The first parameter is stored in root and the fifteenth in rlYContainer, and bind passes the
     * same RotateLayout to both. Many parameters share the LinearLayoutCompat or View type, so the
     * order must match exactly.
     */
    public RecordConfigBinding5(@NonNull RotateLayout rootView, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView footerTop, @NonNull RecordConfigCommonFunctionsView cfvCommonFunctions, @NonNull FrameLayout flConfigContainer, @NonNull RecordConfigBinding groupHome, @NonNull RecordConfigBinding2 groupOther, @NonNull RecordConfigBinding3 groupStorage, @NonNull RecordConfigBinding4 groupVideo, @NonNull LinearLayoutCompat llFunctions, @NonNull LinearLayoutCompat llLoginEntrance, @NonNull LinearLayoutCompat controlRowOne, @NonNull LinearLayoutCompat llPh, @NonNull View phNotch, @NonNull RotateLayout rlYContainer, @NonNull NestedScrollView scrollView, @NonNull View controlRowFour, @NonNull View footerBottom) {
        this.root = rootView;
        this.iconView = iconView;
        this.footerTop = footerTop;
        this.cfvCommonFunctions = cfvCommonFunctions;
        this.flConfigContainer = flConfigContainer;
        this.groupHome = groupHome;
        this.groupOther = groupOther;
        this.groupStorage = groupStorage;
        this.groupVideo = groupVideo;
        this.llFunctions = llFunctions;
        this.llLoginEntrance = llLoginEntrance;
        this.controlRowOne = controlRowOne;
        this.llPh = llPh;
        this.phNotch = phNotch;
        this.rlYContainer = rlYContainer;
        this.scrollView = scrollView;
        this.controlRowFour = controlRowFour;
        this.footerBottom = footerBottom;
    }

    @NonNull
    public static RecordConfigBinding5 bind(@NonNull View rootView) {
        // As in the other bind methods, i is updated before each lookup so the final throw names
        // whichever id was not found. For example, a missing scrollView leaves i at the scroll
        // view's id.
        int i = 2131362011;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (iconView != null) {
            i = 2131362056;
            AppCompatTextView footerTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (footerTop != null) {
                i = 2131362157;
                RecordConfigCommonFunctionsView cfvCommonFunctions = (RecordConfigCommonFunctionsView) ViewBindings.findChildViewById(rootView, i);
                if (cfvCommonFunctions != null) {
                    i = 2131362395;
                    FrameLayout flConfigContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (flConfigContainer != null) {
                        i = 2131362452;
                        // Despite its name, slot1Optional is required: a null result skips every
                        // remaining branch and ends in the exception. The same holds for the other
                        // three slots.
                        View slot1Optional = ViewBindings.findChildViewById(rootView, i);
                        if (slot1Optional != null) {
                            // The nested bind runs immediately, before the later lookups. If it
                            // throws, that exception surfaces instead of a report about any view
                            // further down the chain.
                            RecordConfigBinding groupHome = RecordConfigBinding.bind(slot1Optional);
                            i = 2131362453;
                            View slot2Optional = ViewBindings.findChildViewById(rootView, i);
                            if (slot2Optional != null) {
                                RecordConfigBinding2 groupOther = RecordConfigBinding2.bind(slot2Optional);
                                i = 2131362454;
                                View slot3Optional = ViewBindings.findChildViewById(rootView, i);
                                if (slot3Optional != null) {
                                    RecordConfigBinding3 groupStorage = RecordConfigBinding3.bind(slot3Optional);
                                    i = 2131362455;
                                    View slot4Optional = ViewBindings.findChildViewById(rootView, i);
                                    if (slot4Optional != null) {
                                        RecordConfigBinding4 groupVideo = RecordConfigBinding4.bind(slot4Optional);
                                        i = 2131362622;
                                        LinearLayoutCompat llFunctions = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                        if (llFunctions != null) {
                                            i = 2131362628;
                                            LinearLayoutCompat llLoginEntrance = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                            if (llLoginEntrance != null) {
                                                i = 2131362630;
                                                LinearLayoutCompat controlRowOne = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                if (controlRowOne != null) {
                                                    i = 2131362640;
                                                    LinearLayoutCompat llPh = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                                                    if (llPh != null) {
                                                        i = 2131362905;
                                                        View phNotch = ViewBindings.findChildViewById(rootView, i);
                                                        if (phNotch != null) {
                                                            // This step performs no lookup and leaves i
                                                            // unchanged. A root that is not a RotateLayout fails
                                                            // here with a ClassCastException rather than the
                                                            // missing-view message.
                                                            RotateLayout rlYContainer = (RotateLayout) rootView;
                                                            i = 2131363058;
                                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, i);
                                                            if (scrollView != null) {
                                                                i = 2131363578;
                                                                View controlRowFour = ViewBindings.findChildViewById(rootView, i);
                                                                if (controlRowFour != null) {
                                                                    i = 2131363582;
                                                                    View footerBottom = ViewBindings.findChildViewById(rootView, i);
                                                                    if (footerBottom != null) {
                                                                        // the root view is both the binding root and rlYContainer
                                                                        return new RecordConfigBinding5(rlYContainer, iconView, footerTop, cfvCommonFunctions, flConfigContainer, groupHome, groupOther, groupStorage, groupVideo, llFunctions, llLoginEntrance, controlRowOne, llPh, phNotch, rlYContainer, scrollView, controlRowFour, footerBottom);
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
        // Reached from any of the sixteen failed null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static RecordConfigBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes only layout parameters. Attaching is explicit, so bind always
        // gets the inflated RotateLayout rather than the parent, which the inflater would return
        // if its attach flag were true.
        View root = inflater.inflate(2131558725, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RotateLayout getRoot() {
        // Returns root, the same object held in rlYContainer.
        return this.root;
    }
}
