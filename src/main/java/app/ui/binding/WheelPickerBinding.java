/*
 * Holds references to two text views and two WheelPicker widgets under a ConstraintLayout root.
 * inflate builds the tree from a layout resource and passes it to bind. bind looks up startText,
 * endText, leftPicker and rightPicker in that order. It returns a binding only when all four are
 * present. Otherwise it throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;

/**
 * View Binding 到 XML 布局中的 ConstraintLayout
 */
public final class WheelPickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView startText;

    @NonNull
    public final AppCompatTextView endText;

    @NonNull
    public final WheelPicker leftPicker;

    @NonNull
    public final WheelPicker rightPicker;

    /**
     * Stores the four views and the root without checks. bind supplies views found under that same
     * root.
     */
    public WheelPickerBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull AppCompatTextView startText,
                                  @NonNull AppCompatTextView endText,
                                  @NonNull WheelPicker leftPicker,
                                  @NonNull WheelPicker rightPicker) {
        this.rootLayout = rootLayout;
        this.startText = startText;
        this.endText = endText;
        this.leftPicker = leftPicker;
        this.rightPicker = rightPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. addView below
        // attaches it when asked.
        View root = inflater.inflate(2131558716, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WheelPickerBinding bind(@NonNull View rootView) {
        // The id values for the two text views match the first two lookups in LinearTextsBinding.
        // id tracks each lookup, so if both text views are found but leftPicker is not, id is
        // 2131363625 at the throw.
        int id = 2131362005;
        AppCompatTextView startText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362005);
        if (startText != null) {
            id = 2131362018;
            AppCompatTextView endText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362018);
            if (endText != null) {
                id = 2131363625;
                WheelPicker leftPicker = (WheelPicker) ViewBindings.findChildViewById(rootView, 2131363625);
                if (leftPicker != null) {
                    id = 2131363626;
                    WheelPicker rightPicker = (WheelPicker) ViewBindings.findChildViewById(rootView, 2131363626);
                    if (rightPicker != null) {
                        // Reached only when both pickers and both text views were found. The root
                        // must be a ConstraintLayout for the cast to succeed.
                        return new WheelPickerBinding((ConstraintLayout) rootView, startText, endText, leftPicker, rightPicker);
                    }
                }
            }
        }

        // The resource name of the failed lookup's id is appended to the message, so the error
        // identifies which view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
