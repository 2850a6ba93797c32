/*
 * Holds references to the children of a LinearLayoutCompat root: an avatar image, six
 * LinearLayoutCompat rows, a MaterialToolbar and five text labels. inflate delegates to
 * inflateWithParent with no parent. inflateWithParent inflates the layout resource and calls bind.
 * bind looks up all thirteen children in a fixed nested order and builds the binding only if every
 * lookup succeeds. The first failed lookup ends in a NullPointerException that carries that view's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * View Binding 到 XML 布局中的 LinearLayout
 */
public final class ToolbarMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * The only image view in the binding, and the first one bind looks up.
     */
    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final LinearLayoutCompat rowOne;

    @NonNull
    public final LinearLayoutCompat rowTwo;

    @NonNull
    public final LinearLayoutCompat rowThree;

    @NonNull
    public final LinearLayoutCompat rowFour;

    @NonNull
    public final LinearLayoutCompat rowFive;

    @NonNull
    public final LinearLayoutCompat rowSix;

    /**
     * Found by bind through R.id.toolbar, after the six rows and before the labels.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    /**
     * Stores the fourteen references unchanged. Nothing here checks that the rows and labels
     * belong to rootLayout, so callers other than bind must make sure of it.
     */
    public ToolbarMenuBinding(@NonNull LinearLayoutCompat rootLayout,
                                  @NonNull AppCompatImageView ivAvatar,
                                  @NonNull LinearLayoutCompat rowOne,
                                  @NonNull LinearLayoutCompat rowTwo,
                                  @NonNull LinearLayoutCompat rowThree,
                                  @NonNull LinearLayoutCompat rowFour,
                                  @NonNull LinearLayoutCompat rowFive,
                                  @NonNull LinearLayoutCompat rowSix,
                                  @NonNull MaterialToolbar toolbar,
                                  @NonNull AppCompatTextView labelOne,
                                  @NonNull AppCompatTextView labelTwo,
                                  @NonNull AppCompatTextView labelThree,
                                  @NonNull AppCompatTextView labelFour,
                                  @NonNull AppCompatTextView labelFive) {
        this.rootLayout = rootLayout;
        this.ivAvatar = ivAvatar;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * Returns the LinearLayoutCompat that bind cast from rootView.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent and no attaching. The caller must add the root to a hierarchy
     * itself.
     */
    @NonNull
    public static ToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ToolbarMenuBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params here. Attaching happens in the next
        // step, and only when attachToParent is true.
        View root = inflater.inflate(2131558519, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarMenuBinding bind(@NonNull View rootView) {
        // Each nested step sets id before its lookup, so the throw reports the first view that is
        // missing. For example, if rowOne through rowThree are found but rowFour is not, id is
        // 2131362635 when the exception is built.
        int id = 2131362509;
        AppCompatImageView ivAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362509);
        if (ivAvatar != null) {
            id = 2131362597;
            LinearLayoutCompat rowOne = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362597);
            if (rowOne != null) {
                id = 2131362602;
                LinearLayoutCompat rowTwo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362602);
                if (rowTwo != null) {
                    id = 2131362606;
                    LinearLayoutCompat rowThree = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362606);
                    if (rowThree != null) {
                        id = 2131362635;
                        LinearLayoutCompat rowFour = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362635);
                        if (rowFour != null) {
                            id = 2131362652;
                            LinearLayoutCompat rowFive = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362652);
                            if (rowFive != null) {
                                id = 2131362666;
                                LinearLayoutCompat rowSix = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131362666);
                                if (rowSix != null) {
                                    // The toolbar uses R.id.toolbar, and id takes that value too,
                                    // so a missing toolbar is named in the message like any other
                                    // view.
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = 2131363300;
                                        AppCompatTextView labelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363300);
                                        if (labelOne != null) {
                                            id = 2131363314;
                                            AppCompatTextView labelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363314);
                                            if (labelTwo != null) {
                                                id = 2131363377;
                                                AppCompatTextView labelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363377);
                                                if (labelThree != null) {
                                                    id = 2131363433;
                                                    AppCompatTextView labelFour = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363433);
                                                    if (labelFour != null) {
                                                        id = 2131363472;
                                                        AppCompatTextView labelFive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363472);
                                                        if (labelFive != null) {
                                                            // All thirteen children were found. The root must be
                                                            // a LinearLayoutCompat, or the cast throws a
                                                            // ClassCastException.
                                                            return new ToolbarMenuBinding((LinearLayoutCompat) rootView, ivAvatar, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, toolbar, labelOne, labelTwo, labelThree, labelFour, labelFive);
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

        // Only reached after some lookup returned null. The saved id selects the resource name
        // that goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
