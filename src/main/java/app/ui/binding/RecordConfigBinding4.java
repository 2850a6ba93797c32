/*
 * Binds an already inflated view tree rooted at a LinearLayoutCompat and holds its seven required
 * children: a nested container, a title view, three select views and two switch views. Only bind
 * is offered, so callers must supply a tree they inflated or found themselves. bind looks up each
 * child in a fixed order, throws at the first one absent, and otherwise builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.ui.record.widget.RecordConfigSelectView;
import com.pelreza.escort.ui.record.widget.RecordConfigTitleView;
import com.pelreza.escort.ui.record.widget.SwitchView;

public final class RecordConfigBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat containerFunctions;

    @NonNull
    public final RecordConfigTitleView titleView;

    @NonNull
    public final RecordConfigSelectView selectFirst;

    @NonNull
    public final RecordConfigSelectView selectSecond;

    @NonNull
    public final RecordConfigSelectView selectThird;

    @NonNull
    public final SwitchView switchFirst;

    @NonNull
    public final SwitchView switchSecond;

    /**
     * The three RecordConfigSelectView parameters share a type, and so do the two SwitchView
     * parameters. Their order here must match the argument order in bind, or views land in the
     * wrong fields without a compile error.
     */
    public RecordConfigBinding4(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat containerFunctions,
            @NonNull RecordConfigTitleView titleView,
            @NonNull RecordConfigSelectView selectFirst,
            @NonNull RecordConfigSelectView selectSecond,
            @NonNull RecordConfigSelectView selectThird, @NonNull SwitchView switchFirst,
            @NonNull SwitchView switchSecond) {
        this.rootView = rootView;
        this.containerFunctions = containerFunctions;
        this.titleView = titleView;
        this.selectFirst = selectFirst;
        this.selectSecond = selectSecond;
        this.selectThird = selectThird;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists here, so rootView must come from elsewhere. It must be a
     * LinearLayoutCompat, or the cast at construction throws ClassCastException after all seven
     * lookups succeed.
     */
    @NonNull
    public static RecordConfigBinding4 bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // containerFunctions is searched for below the root, so it is a separate view from rootView
            // even though both are LinearLayoutCompat.
            id = 2131362216;
            LinearLayoutCompat containerFunctions = ViewBindings.findChildViewById(rootView, id);
            if (containerFunctions == null) {
                break missingId;
            }

            id = 2131362231;
            RecordConfigTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The three select views are looked up in this order. If several of them are missing,
            // the message names only the first.
            id = 2131362984;
            RecordConfigSelectView selectFirst = ViewBindings.findChildViewById(rootView, id);
            if (selectFirst == null) {
                break missingId;
            }

            id = 2131362985;
            RecordConfigSelectView selectSecond = ViewBindings.findChildViewById(rootView, id);
            if (selectSecond == null) {
                break missingId;
            }

            id = 2131362986;
            RecordConfigSelectView selectThird = ViewBindings.findChildViewById(rootView, id);
            if (selectThird == null) {
                break missingId;
            }

            id = 2131363157;
            SwitchView switchFirst = ViewBindings.findChildViewById(rootView, id);
            if (switchFirst == null) {
                break missingId;
            }

            id = 2131363159;
            SwitchView switchSecond = ViewBindings.findChildViewById(rootView, id);
            if (switchSecond == null) {
                break missingId;
            }

            return new RecordConfigBinding4((LinearLayoutCompat) rootView, containerFunctions,
                    titleView, selectFirst, selectSecond, selectThird,
                    switchFirst, switchSecond);
        }
        // Only break paths land here. For example, a tree that has every other child but lacks the
        // second switch fails at the last check, and the message names that switch's resource
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
