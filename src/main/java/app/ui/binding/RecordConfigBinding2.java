/*
 * Wraps an already inflated tree whose LinearLayoutCompat root holds seven required child views.
 * Unlike the other bindings in this package it has no inflate method, so callers must inflate the
 * layout themselves and pass the root to bind. bind looks up the children in a fixed order, throws
 * a NullPointerException naming the first id it cannot find, and otherwise casts the root and
 * calls the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.ui.record.widget.RecordConfigSelectView;
import com.pelreza.escort.ui.record.widget.RecordConfigTitleView;
import com.pelreza.escort.ui.record.widget.RecordNightModeConfigView;
import com.pelreza.escort.ui.record.widget.SwitchView;

public final class RecordConfigBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final LinearLayoutCompat containerFunctions;

    @NonNull
    public final RecordConfigSelectView selectViewOne;

    @NonNull
    public final RecordConfigSelectView rcHitCheck;

    @NonNull
    public final RecordConfigTitleView titleView;

    @NonNull
    public final SwitchView switchOne;

    @NonNull
    public final SwitchView switchTwo;

    @NonNull
    public final RecordNightModeConfigView nightModeView;

    /**
     * The constructor order differs from the field order: the title comes before the selects, and
     * the night mode view before the switches. selectViewOne/rcHitCheck and switchOne/switchTwo
     * share types, so swapping either pair still compiles but binds the wrong views.
     */
    public RecordConfigBinding2(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat containerFunctions,
            @NonNull RecordConfigTitleView titleView,
            @NonNull RecordConfigSelectView selectViewOne,
            @NonNull RecordConfigSelectView rcHitCheck,
            @NonNull RecordNightModeConfigView nightModeView, @NonNull SwitchView switchOne,
            @NonNull SwitchView switchTwo) {
        // Each argument is stored unchanged and nothing here checks for null; bind only calls this
        // after every lookup has returned a view.
        this.root = rootView;
        this.containerFunctions = containerFunctions;
        this.selectViewOne = selectViewOne;
        this.rcHitCheck = rcHitCheck;
        this.titleView = titleView;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.nightModeView = nightModeView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // The return type is narrowed to LinearLayoutCompat, so callers can use the root's layout
        // methods without a cast.
        return root;
    }

    /**
     * Takes the root of a tree inflated elsewhere. The search covers that root's descendants but
     * not the root itself, so the root's own id is never checked.
     */
    @NonNull
    public static RecordConfigBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // The container is looked up first, so if it is missing the message names it even when
            // later views are missing too.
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

            id = 2131362980;
            // The two select views share a type and differ only by id; the id decides which field
            // each one fills, so swapping these ids would compile and bind them the other way
            // round.
            RecordConfigSelectView selectViewOne = ViewBindings.findChildViewById(rootView, id);
            if (selectViewOne == null) {
                break missingId;
            }

            id = 2131362981;
            RecordConfigSelectView rcHitCheck = ViewBindings.findChildViewById(rootView, id);
            if (rcHitCheck == null) {
                break missingId;
            }

            id = 2131363019;
            RecordNightModeConfigView nightModeView = ViewBindings.findChildViewById(rootView, id);
            if (nightModeView == null) {
                break missingId;
            }

            id = 2131363158;
            // As with the select views, switchOne and switchTwo differ only by id, so each id must
            // stay with its own variable.
            SwitchView switchOne = ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }

            id = 2131363162;
            SwitchView switchTwo = ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat; any other root type throws
            // ClassCastException after all seven lookups pass.
            return new RecordConfigBinding2((LinearLayoutCompat) rootView, containerFunctions,
                    titleView, selectViewOne, rcHitCheck, nightModeView, switchOne, switchTwo);
        }
        // Reached only when a break leaves the block. id still holds the lookup that returned
        // null, and getResourceName turns it into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
