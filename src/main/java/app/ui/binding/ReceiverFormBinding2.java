/*
 * Binds a form screen: a ConstraintLayout root with a card, an image, a nested scroll view, five
 * ReceiverInputView fields, a toolbar and five text views. The one-argument inflate hands off to
 * the three-argument form, which inflates the layout and calls bind. bind resolves all fifteen
 * children one by one in a fixed order and throws, naming the id, at the first that has no
 * matching descendant. The fields are final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.pelreza.escort.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelreza.escort.common.widget.ReceiverInputView;

public final class ReceiverFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ReceiverInputView receiverInputFive;

    @NonNull
    public final ReceiverInputView receiverInputFour;

    @NonNull
    public final ReceiverInputView receiverInputOne;

    @NonNull
    public final ReceiverInputView receiverInputThree;

    @NonNull
    public final ReceiverInputView receiverInputTwo;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView textFive;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textThree;

    /**
     * Unlike the other four texts, textTwo is a MaterialTextView, so code that treats the five
     * texts as one type must allow for this field.
     */
    @NonNull
    public final MaterialTextView textTwo;

    /**
     * The parameter order differs from the field order: scrollView comes third, before the five
     * inputs, while its field is declared after them. Many parameters share a type, so a call that
     * follows field order instead still compiles and binds the wrong views.
     */
    public ReceiverFormBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialCardView card, @NonNull AppCompatImageView image,
                               @NonNull NestedScrollView scrollView,
                               @NonNull ReceiverInputView receiverInputFive,
                               @NonNull ReceiverInputView receiverInputFour,
                               @NonNull ReceiverInputView receiverInputOne,
                               @NonNull ReceiverInputView receiverInputThree,
                               @NonNull ReceiverInputView receiverInputTwo,
                               @NonNull MaterialToolbar toolbar,
                               @NonNull AppCompatTextView textFive, @NonNull AppCompatTextView textFour,
                               @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textThree,
                               @NonNull MaterialTextView textTwo) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.receiverInputFive = receiverInputFive;
        this.receiverInputFour = receiverInputFour;
        this.receiverInputOne = receiverInputOne;
        this.receiverInputThree = receiverInputThree;
        this.receiverInputTwo = receiverInputTwo;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiverFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, for example for an activity's content view; the root then
        // gets no LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiverFormBinding2 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false, so the call returns the form's own
        // root for bind to cast. With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(2131558492, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiverFormBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order, starting with the card. The block
            // is left at the first null, and later children are never searched.
            id = 2131362238;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131362541;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The scroll view is found by searching all of the root's descendants, so the inputs
            // and texts inside it are still reachable from the root in the later lookups.
            id = 2131362861;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The five inputs are looked up in the order Five, Four, One, Three, Two, which is
            // alphabetical by name. A missing receiverInputOne is only reported after Five and
            // Four have been found.
            id = 2131363004;
            ReceiverInputView receiverInputFive = ViewBindings.findChildViewById(rootView, id);
            if (receiverInputFive == null) {
                break missingId;
            }

            id = 2131363006;
            ReceiverInputView receiverInputFour = ViewBindings.findChildViewById(rootView, id);
            if (receiverInputFour == null) {
                break missingId;
            }

            id = 2131363007;
            ReceiverInputView receiverInputOne = ViewBindings.findChildViewById(rootView, id);
            if (receiverInputOne == null) {
                break missingId;
            }

            id = 2131363008;
            ReceiverInputView receiverInputThree = ViewBindings.findChildViewById(rootView, id);
            if (receiverInputThree == null) {
                break missingId;
            }

            id = 2131363009;
            ReceiverInputView receiverInputTwo = ViewBindings.findChildViewById(rootView, id);
            if (receiverInputTwo == null) {
                break missingId;
            }

            // The toolbar is the only child found through an R.id constant instead of a literal.
            // If another descendant also has that id, the first one found in child order is
            // returned.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363320;
            AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = 2131363345;
            AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = 2131363376;
            AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131363402;
            AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            // The lookup result is cast to MaterialTextView on assignment. A plain
            // AppCompatTextView with this id throws ClassCastException instead of taking the
            // break.
            id = 2131363466;
            MaterialTextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups return non-null. The cast requires the root
            // to be a ConstraintLayout.
            return new ReceiverFormBinding2((ConstraintLayout) rootView, card, image, scrollView,
                    receiverInputFive, receiverInputFour, receiverInputOne, receiverInputThree,
                    receiverInputTwo, toolbar, textFive, textFour, textOne, textThree, textTwo);
        }
        // Example: if the card, image, scroll view and receiverInputFive are found but
        // receiverInputFour is not, id is 2131363006 here and that resource's name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
