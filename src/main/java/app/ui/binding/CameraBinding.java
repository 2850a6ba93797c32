/*
 * Gives typed access to the views of one camera screen layout, so callers read fields instead of
 * repeating ID lookups. inflate builds the view tree without attaching it, adds it to the caller's
 * parent only if asked, and passes it to bind. bind looks up each child by resource ID in a fixed
 * order and hands the results to the constructor in that same order. Twenty-four child views are
 * required, and the first one missing ends the search with a NullPointerException that names its
 * resource. The flash button is looked up without a check, and the root must be a ConstraintLayout
 * because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.common.widget.CameraManualZoomLayout;
import com.pelreza.escort.common.widget.FocusView;
import com.pelreza.escort.ui.record.widget.RecordConfigView;

/**
 * Every field is final and set once in the constructor, so the binding reflects the view tree as
 * it was at bind time; a view swapped into the tree later is not picked up.
 */
public final class CameraBinding implements ViewBinding {
    /**
     * The same object bind received as its root; getRoot returns it typed as ConstraintLayout
     * rather than plain View.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * An AppCompatImageView filled from the constructor parameter backButton2, which is the first
     * ID looked up in bind.
     */
    @NonNull

    public final AppCompatImageView btnCloseGpsTips;
    @NonNull

    public final RecordConfigView recordSettingView;
    @Nullable

    public final AppCompatImageView flashButton;
    /**
     * All eight FrameLayout buttons are required. The constructor fills them from parameters
     * frameOne2 to frameEight2, which do not follow the order the fields are declared in here.
     */
    @NonNull

    public final FrameLayout btnTakePhoto;
    @NonNull

    public final FrameLayout btnMinimize;
    @NonNull

    public final FrameLayout btnLockVideo;
    @NonNull

    public final FrameLayout btnCloseScreen;
    @NonNull

    public final FrameLayout btnSwitchCamera;
    @NonNull

    public final FrameLayout btnRecordSetting;
    @NonNull

    public final FrameLayout btnFileManager;
    @NonNull

    public final FrameLayout btnExit;
    /**
     * Eight icon views, which bind looks up in the order one to eight. All of them are required,
     * so a layout with fewer icons fails to bind.
     */
    @NonNull

    public final AppCompatImageView iconEight;
    @NonNull

    public final AppCompatImageView iconFive;
    @NonNull

    public final AppCompatImageView iconFour;
    @NonNull

    public final AppCompatImageView iconOne;
    @NonNull

    public final AppCompatImageView iconSeven;
    @NonNull

    public final AppCompatImageView iconSix;
    @NonNull

    public final AppCompatImageView iconThree;
    @NonNull

    public final AppCompatImageView iconTwo;
    /**
     * Filled from the constructor parameter leftPanel2, and llGpsSwitchContainer from rightPanel2,
     * both required LinearLayoutCompat views.
     */
    @NonNull

    public final LinearLayoutCompat llControlBar;
    @NonNull

    public final LinearLayoutCompat llGpsSwitchContainer;
    /**
     * Filled from the parameter rootView22, which is the FocusView child found last in bind;
     * despite that name it is not the layout root.
     */
    @NonNull

    public final FocusView viewFocus;
    @NonNull

    public final AppCompatTextView statusText;
    /**
     * This one is an AppCompatImageView rather than a FrameLayout like the other btn fields, and
     * it is filled from the parameter switchButton2.
     */
    @NonNull

    public final AppCompatImageView btnTripHistory;
    @NonNull

    public final CameraManualZoomLayout zoomLayout;

    /**
     * The parameters are not in field order. statusText sits between btnFileManager and btnLockVideo, and
     * flashButton between btnMinimize and btnRecordSetting. Swapping two views of the same type still
     * compiles, so callers must follow this order exactly.
     */
    public CameraBinding(@NonNull ConstraintLayout rootView2, @NonNull AppCompatImageView backButton2, @NonNull FrameLayout frameOne2, @NonNull FrameLayout frameTwo2, @NonNull FrameLayout frameThree2, @NonNull AppCompatTextView statusText2, @NonNull FrameLayout frameFour2, @NonNull FrameLayout frameFive2, @Nullable AppCompatImageView flashButton2, @NonNull FrameLayout frameSix2, @NonNull FrameLayout frameSeven2, @NonNull FrameLayout frameEight2, @NonNull AppCompatImageView switchButton2, @NonNull CameraManualZoomLayout zoomLayout2, @NonNull AppCompatImageView iconOne2, @NonNull AppCompatImageView iconTwo2, @NonNull AppCompatImageView iconThree2, @NonNull AppCompatImageView iconFour2, @NonNull AppCompatImageView iconFive2, @NonNull AppCompatImageView iconSix2, @NonNull AppCompatImageView iconSeven2, @NonNull AppCompatImageView iconEight2, @NonNull LinearLayoutCompat leftPanel2, @NonNull LinearLayoutCompat rightPanel2, @NonNull RecordConfigView configView2, @NonNull FocusView rootView22) {
        // The constructor only stores references and checks nothing, so the @NonNull annotations
        // are a promise the caller must keep; bind is the path that actually verifies each
        // required view.
        this.rootView = rootView2;
        this.btnCloseGpsTips = backButton2;
        // frameOne2 through frameEight2 fill, in turn, btnCloseScreen, btnExit, btnFileManager,
        // btnLockVideo, btnMinimize, btnRecordSetting, btnSwitchCamera and btnTakePhoto, which is
        // also the order bind looks them up.
        this.btnCloseScreen = frameOne2;
        this.btnExit = frameTwo2;
        this.btnFileManager = frameThree2;
        this.statusText = statusText2;
        this.btnLockVideo = frameFour2;
        this.btnMinimize = frameFive2;
        this.flashButton = flashButton2;
        this.btnRecordSetting = frameSix2;
        this.btnSwitchCamera = frameSeven2;
        this.btnTakePhoto = frameEight2;
        this.btnTripHistory = switchButton2;
        this.zoomLayout = zoomLayout2;
        this.iconOne = iconOne2;
        this.iconTwo = iconTwo2;
        this.iconThree = iconThree2;
        this.iconFour = iconFour2;
        this.iconFive = iconFive2;
        this.iconSix = iconSix2;
        this.iconSeven = iconSeven2;
        this.iconEight = iconEight2;
        this.llControlBar = leftPanel2;
        this.llGpsSwitchContainer = rightPanel2;
        this.recordSettingView = configView2;
        this.viewFocus = rootView22;
    }

    /**
     * Returns the ConstraintLayout that bind cast from its argument, narrowing the ViewBinding
     * return type from View.
     */
    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is inflated with attachToRoot false even when attaching, so the inflater still
     * uses parent to build the root's layout params, and the view is added only by the explicit
     * addView below. parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558624, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a required view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static CameraBinding bind(@NonNull View rootView2) {
        // Worked case: if every view through the one at 2131362096 is found but the lookup of
        // 2131362097 returns null, i was set to 2131362097 just before that lookup. The exception
        // then names that resource, and no later lookup runs.
        int i = 2131362012;
        // Each result is cast to its field's type. A view of another class under the ID raises
        // ClassCastException here instead of the missing-view exception, while a null result casts
        // without error and is caught by the check below.
        AppCompatImageView backButton2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362012);
        if (backButton2 != null) {
            i = 2131362013;
            FrameLayout frameOne2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362013);
            if (frameOne2 != null) {
                i = 2131362037;
                FrameLayout frameTwo2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362037);
                if (frameTwo2 != null) {
                    i = 2131362040;
                    FrameLayout frameThree2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362040);
                    if (frameThree2 != null) {
                        i = 2131362044;
                        // The text view is looked up fifth, between the frame buttons, matching
                        // its position in the constructor's parameter list.
                        AppCompatTextView statusText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, 2131362044);
                        if (statusText2 != null) {
                            i = 2131362055;
                            FrameLayout frameFour2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362055);
                            if (frameFour2 != null) {
                                i = 2131362063;
                                FrameLayout frameFive2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362063);
                                if (frameFive2 != null) {
                                    // Optional view: may be missing from the layout, so it is not checked
                                    AppCompatImageView flashButton2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362066);
                                    // i is not set for the flash lookup, so that ID never appears
                                    // in the exception. Until this line i still holds btnMinimize's
                                    // ID.
                                    i = 2131362080;
                                    // From this step on, a failure reports this ID or a later one.
                                    // The flash result is carried to the constructor as-is, null
                                    // or not.
                                    FrameLayout frameSix2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362080);
                                    if (frameSix2 != null) {
                                        i = 2131362096;
                                        FrameLayout frameSeven2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362096);
                                        if (frameSeven2 != null) {
                                            i = 2131362097;
                                            FrameLayout frameEight2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, 2131362097);
                                            if (frameEight2 != null) {
                                                i = 2131362100;
                                                AppCompatImageView switchButton2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362100);
                                                if (switchButton2 != null) {
                                                    i = 2131362405;
                                                    CameraManualZoomLayout zoomLayout2 = (CameraManualZoomLayout) ViewBindings.findChildViewById(rootView2, 2131362405);
                                                    if (zoomLayout2 != null) {
                                                        i = 2131362519;
                                                        AppCompatImageView iconOne2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362519);
                                                        if (iconOne2 != null) {
                                                            i = 2131362527;
                                                            AppCompatImageView iconTwo2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362527);
                                                            if (iconTwo2 != null) {
                                                                i = 2131362528;
                                                                AppCompatImageView iconThree2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362528);
                                                                if (iconThree2 != null) {
                                                                    i = 2131362538;
                                                                    AppCompatImageView iconFour2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362538);
                                                                    if (iconFour2 != null) {
                                                                        i = 2131362545;
                                                                        AppCompatImageView iconFive2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362545);
                                                                        if (iconFive2 != null) {
                                                                            i = 2131362557;
                                                                            AppCompatImageView iconSix2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362557);
                                                                            if (iconSix2 != null) {
                                                                                i = 2131362562;
                                                                                AppCompatImageView iconSeven2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362562);
                                                                                if (iconSeven2 != null) {
                                                                                    i = 2131362564;
                                                                                    AppCompatImageView iconEight2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, 2131362564);
                                                                                    if (iconEight2 != null) {
                                                                                        i = 2131362611;
                                                                                        LinearLayoutCompat leftPanel2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, 2131362611);
                                                                                        if (leftPanel2 != null) {
                                                                                            i = 2131362623;
                                                                                            LinearLayoutCompat rightPanel2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView2, 2131362623);
                                                                                            if (rightPanel2 != null) {
                                                                                                i = 2131362988;
                                                                                                RecordConfigView configView2 = (RecordConfigView) ViewBindings.findChildViewById(rootView2, 2131362988);
                                                                                                if (configView2 != null) {
                                                                                                    i = 2131363599;
                                                                                                    // This is the last required lookup; rootView22 is a
                                                                                                    // child found by ID, and the layout root stays
                                                                                                    // rootView2.
                                                                                                    FocusView rootView22 = (FocusView) ViewBindings.findChildViewById(rootView2, 2131363599);
                                                                                                    if (rootView22 != null) {
                                                                                                        // The root is cast to ConstraintLayout only here, so
                                                                                                        // a layout whose root is another class throws
                                                                                                        // ClassCastException after all twenty-five lookups
                                                                                                        // have succeeded.
                                                                                                        return new CameraBinding((ConstraintLayout) rootView2, backButton2, frameOne2, frameTwo2, frameThree2, statusText2, frameFour2, frameFive2, flashButton2, frameSix2, frameSeven2, frameEight2, switchButton2, zoomLayout2, iconOne2, iconTwo2, iconThree2, iconFour2, iconFive2, iconSix2, iconSeven2, iconEight2, leftPanel2, rightPanel2, configView2, rootView22);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns i into its full resource
        // name for the message, and it throws Resources.NotFoundException itself if i is not a
        // known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
