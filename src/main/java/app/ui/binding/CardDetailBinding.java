/*
 * Inflates or wraps a layout whose root is a MaterialCardView and gives callers typed references
 * to its eight required child views, so they can read and set them without repeated findViewById
 * calls. inflate builds the view tree from a layout resource, optionally adds it to a parent, and
 * then delegates to bind. bind looks up each child by id, stops with a NullPointerException naming
 * the first missing id, casts the root, and passes everything to the constructor. Once built, the
 * instance only holds final references to existing views and does no further work.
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

/**
 * Implements ViewBinding so generic code can reach the inflated layout through getRoot without
 * knowing the concrete card type.
 */
public final class CardDetailBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView cardRoot;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final MaterialTextView captionView;

    @NonNull
    public final AppCompatTextView valueOne;

    @NonNull
    public final AppCompatTextView valueTwo;

    @NonNull
    public final AppCompatTextView valueThree;

    @NonNull
    public final View dividerView;

    /**
     * Stores the given views as they are without checking them; bind is the path that guarantees
     * each argument was found under the same root.
     */
    public CardDetailBinding(@NonNull MaterialCardView cardRoot,
                             @NonNull AppCompatTextView labelOne,
                             @NonNull AppCompatTextView labelTwo,
                             @NonNull AppCompatTextView labelThree,
                             @NonNull MaterialTextView captionView,
                             @NonNull AppCompatTextView valueOne,
                             @NonNull AppCompatTextView valueTwo,
                             @NonNull AppCompatTextView valueThree,
                             @NonNull View dividerView) {
        this.cardRoot = cardRoot;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.captionView = captionView;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return cardRoot;
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent, while the parent can still supply layout parameters for it.
        View root = inflater.inflate(2131558680, parent, false);
        // Adding the view by hand afterwards keeps the binding's root pointing at the inflated
        // view; when attachToParent is true, parent must be non-null for this call to succeed.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants, not the root itself, and its generic
        // result is cast to the declared type, so a view of another class under this id fails with
        // a ClassCastException instead of returning null.
        AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, 2131363379);
        if (labelOne == null) {
            // The message ends with the full resource name resolved from the id, so the report
            // says which view was missing rather than showing a bare number.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363379)));
        }

        AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, 2131363380);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363380)));
        }

        AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, 2131363381);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363381)));
        }

        MaterialTextView captionView = ViewBindings.findChildViewById(rootView, 2131363384);
        if (captionView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363384)));
        }

        AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, 2131363387);
        if (valueOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363387)));
        }

        AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, 2131363388);
        if (valueTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363388)));
        }

        AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, 2131363395);
        if (valueThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363395)));
        }

        View dividerView = ViewBindings.findChildViewById(rootView, 2131363563);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(2131363563)));
        }

        // The root is cast only after all eight children are found, so a missing child is reported
        // before a root that is not a MaterialCardView would raise a ClassCastException.
        return new CardDetailBinding(
                (MaterialCardView) rootView,
                labelOne,
                labelTwo,
                labelThree,
                captionView,
                valueOne,
                valueTwo,
                valueThree,
                dividerView);
    }
}
