package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.ui.record.widget.RecordConfigSelectView;
import com.pelreza.escort.ui.record.widget.RecordConfigTitleView;
import com.pelreza.escort.ui.record.widget.SwitchView;

/**
 * Built only through bind from an existing root view; this class does no inflating of its own. It
 * holds seven required children, and all fields are final.
 */
public final class RecordConfigBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final RecordConfigTitleView recordConfigTitleView;

    @NonNull
    public final RecordConfigSelectView selectViewFirst;

    @NonNull
    public final RecordConfigSelectView selectViewSecond;

    @NonNull
    public final RecordConfigSelectView selectViewThird;

    @NonNull
    public final SwitchView switchViewFirst;

    @NonNull
    public final SwitchView switchViewSecond;

    public RecordConfigBinding4(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat container,
            @NonNull RecordConfigTitleView recordConfigTitleView,
            @NonNull RecordConfigSelectView selectViewFirst,
            @NonNull RecordConfigSelectView selectViewSecond,
            @NonNull RecordConfigSelectView selectViewThird, @NonNull SwitchView switchViewFirst,
            @NonNull SwitchView switchViewSecond) {
        this.rootView = rootView;
        this.container = container;
        this.recordConfigTitleView = recordConfigTitleView;
        this.selectViewFirst = selectViewFirst;
        this.selectViewSecond = selectViewSecond;
        this.selectViewThird = selectViewThird;
        this.switchViewFirst = switchViewFirst;
        this.switchViewSecond = switchViewSecond;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordConfigBinding4 bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // container is searched for below the root, so it is a separate view from rootView
            // even though both are LinearLayoutCompat.
            id = 2131362216;
            LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362231;
            RecordConfigTitleView recordConfigTitleView = ViewBindings.findChildViewById(rootView, id);
            if (recordConfigTitleView == null) {
                break missingId;
            }

            // The three select views and two switches are told apart only by these ids. Swapping
            // two ids swaps which widget each field names, and nothing reports an error.
            id = 2131362984;
            // The generic lookup casts on assignment. A view of another class with this id throws
            // ClassCastException instead of reaching the null check.
            RecordConfigSelectView selectViewFirst = ViewBindings.findChildViewById(rootView, id);
            if (selectViewFirst == null) {
                break missingId;
            }

            id = 2131362985;
            RecordConfigSelectView selectViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (selectViewSecond == null) {
                break missingId;
            }

            id = 2131362986;
            RecordConfigSelectView selectViewThird = ViewBindings.findChildViewById(rootView, id);
            if (selectViewThird == null) {
                break missingId;
            }

            id = 2131363157;
            SwitchView switchViewFirst = ViewBindings.findChildViewById(rootView, id);
            if (switchViewFirst == null) {
                break missingId;
            }

            id = 2131363159;
            SwitchView switchViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (switchViewSecond == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayoutCompat.
            return new RecordConfigBinding4((LinearLayoutCompat) rootView, container,
                    recordConfigTitleView, selectViewFirst, selectViewSecond, selectViewThird,
                    switchViewFirst, switchViewSecond);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
