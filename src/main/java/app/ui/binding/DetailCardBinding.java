/*
 * Holds typed references to the fourteen required children of a card whose root is a
 * MaterialCardView: thirteen text views and a divider. inflate builds the view tree from a layout
 * resource and passes its root to bind. bind looks up every child in a fixed order, throws at the
 * first id it cannot find, and otherwise passes all fourteen views to the constructor. Once built
 * the binding never changes, and each field points into the one tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DetailCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final AppCompatTextView cardDetailA;

    @NonNull
    public final AppCompatTextView cardDetailB;

    @NonNull
    public final AppCompatTextView cardDetailC;

    @NonNull
    public final AppCompatTextView cardDetailD;

    @NonNull
    public final AppCompatTextView cardDetailE;

    @NonNull
    public final AppCompatTextView labelF;

    @NonNull
    public final AppCompatTextView labelG;

    /**
     * heading is declared as MaterialTextView, a narrower type than the other text fields, so the
     * layout must use that class under its id or bind fails on the assignment.
     */
    @NonNull
    public final MaterialTextView heading;

    @NonNull
    public final AppCompatTextView valueA;

    @NonNull
    public final AppCompatTextView valueB;

    @NonNull
    public final AppCompatTextView cardValueC;

    @NonNull
    public final AppCompatTextView valueD;

    @NonNull
    public final AppCompatTextView valueE;

    /**
     * divider is typed as plain View, so any view class under its id passes the lookup without a
     * cast failure.
     */
    @NonNull
    public final View divider;

    /**
     * Parameter order must match the argument order in bind. Most parameters share the
     * AppCompatTextView type, so swapping two would still compile but put the wrong view in a
     * field.
     */
    public DetailCardBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatTextView cardDetailA, @NonNull AppCompatTextView cardDetailB,
            @NonNull AppCompatTextView cardDetailC, @NonNull AppCompatTextView cardDetailD,
            @NonNull AppCompatTextView cardDetailE, @NonNull AppCompatTextView labelF,
            @NonNull AppCompatTextView labelG, @NonNull MaterialTextView heading,
            @NonNull AppCompatTextView valueA, @NonNull AppCompatTextView valueB,
            @NonNull AppCompatTextView cardValueC, @NonNull AppCompatTextView valueD,
            @NonNull AppCompatTextView valueE, @NonNull View divider) {
        this.rootView = rootView;
        this.cardDetailA = cardDetailA;
        this.cardDetailB = cardDetailB;
        this.cardDetailC = cardDetailC;
        this.cardDetailD = cardDetailD;
        this.cardDetailE = cardDetailE;
        this.labelF = labelF;
        this.labelG = labelG;
        this.heading = heading;
        this.valueA = valueA;
        this.valueB = valueB;
        this.cardValueC = cardValueC;
        this.valueD = valueD;
        this.valueE = valueE;
        this.divider = divider;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Passing false makes LayoutInflater return the card itself rather than parent, and bind needs
     * the card as its root. A given parent still supplies layout params. A true attachToParent
     * with a null parent fails at addView.
     */
    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558679, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All fourteen lookups run before the root is cast. A root that is not a MaterialCardView is
     * therefore detected only after every child is found, by a ClassCastException in the return.
     */
    @NonNull
    public static DetailCardBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131362072;
            AppCompatTextView cardDetailA = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailA == null) {
                break missingId;
            }

            id = 2131363226;
            AppCompatTextView cardDetailB = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailB == null) {
                break missingId;
            }

            id = 2131363245;
            AppCompatTextView cardDetailC = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailC == null) {
                break missingId;
            }

            id = 2131363256;
            AppCompatTextView cardDetailD = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailD == null) {
                break missingId;
            }

            id = 2131363257;
            AppCompatTextView cardDetailE = ViewBindings.findChildViewById(rootView, id);
            if (cardDetailE == null) {
                break missingId;
            }

            id = 2131363309;
            AppCompatTextView labelF = ViewBindings.findChildViewById(rootView, id);
            if (labelF == null) {
                break missingId;
            }

            id = 2131363311;
            AppCompatTextView labelG = ViewBindings.findChildViewById(rootView, id);
            if (labelG == null) {
                break missingId;
            }

            id = 2131363384;
            MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = 2131363387;
            AppCompatTextView valueA = ViewBindings.findChildViewById(rootView, id);
            if (valueA == null) {
                break missingId;
            }

            id = 2131363388;
            AppCompatTextView valueB = ViewBindings.findChildViewById(rootView, id);
            if (valueB == null) {
                break missingId;
            }

            id = 2131363395;
            AppCompatTextView cardValueC = ViewBindings.findChildViewById(rootView, id);
            if (cardValueC == null) {
                break missingId;
            }

            id = 2131363448;
            AppCompatTextView valueD = ViewBindings.findChildViewById(rootView, id);
            if (valueD == null) {
                break missingId;
            }

            id = 2131363450;
            AppCompatTextView valueE = ViewBindings.findChildViewById(rootView, id);
            if (valueE == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all fourteen children
            // were found.
            id = 2131363563;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new DetailCardBinding((MaterialCardView) rootView, cardDetailA, cardDetailB,
                    cardDetailC, cardDetailD, cardDetailE, labelF, labelG, heading,
                    valueA, valueB, cardValueC, valueD, valueE, divider);
        }
        // id holds the value assigned just before the lookup that returned null, so the message
        // names that view's resource entry. getResourceName itself throws if the resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
