/*
 * Binds a LinearLayoutCompat root that holds four required text views and exposes them as final
 * fields. inflate creates the tree and delegates to bind, which looks up the four children in a
 * fixed order and throws at the first one missing.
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

public final class QuadTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * Arguments are matched by position: bind passes secondText before firstText, which matches
     * this parameter order, so both lists must change together.
     */
    public QuadTextBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView thirdText,
            @NonNull AppCompatTextView fourthText) {
        this.rootView = rootView;
        this.secondText = secondText;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * parent may be null only while attachToParent is false. Inflating unattached keeps the
     * returned view the LinearLayoutCompat root that bind casts.
     */
    @NonNull
    public static QuadTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558559, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayoutCompat passes all four lookups and then fails at the cast
     * in the return.
     */
    @NonNull
    public static QuadTextBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131361996;
            AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131362027;
            AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131363282;
            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131363318;
            AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            return new QuadTextBinding((LinearLayoutCompat) rootView, secondText,
                    firstText, thirdText, fourthText);
        }
        // Reached only by break. getResourceName turns the id of the failed lookup into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
