/*
 * Binds the main screen layout, whose ConstraintLayout root holds a bottom navigation view, a
 * RecordButton and a ViewPager2. The one-argument inflate hands off to the three-argument form,
 * which inflates the layout and calls bind. bind finds the three children in a fixed order and
 * throws, naming the missing id, if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelreza.escort.common.widget.RecordButton;

public final class MainActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final RecordButton recordButton;

    @NonNull
    public final ViewPager2 viewPager;

    public MainActivityBinding(@NonNull ConstraintLayout rootView,
                              @NonNull BottomNavigationView bottomNavigation,
                              @NonNull RecordButton recordButton, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.recordButton = recordButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, which fits a root passed to setContentView. Without a
        // parent, the root's layout_ attributes get no LayoutParams from the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to the inflater as false, so root is the layout's own root;
        // attaching, if asked, is done afterwards by addView.
        View root = inflater.inflate(2131558493, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = 2131361985;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = 2131362079;
            // The generic lookup result is cast to RecordButton on assignment. A view of another
            // type with this id throws ClassCastException instead of reaching the break.
            RecordButton recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }

            id = 2131363601;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // All three children were found. The cast requires the root to be a ConstraintLayout.
            return new MainActivityBinding((ConstraintLayout) rootView, bottomNavigation, recordButton,
                    viewPager);
        }
        // id holds whichever of the three ids was tried last, which is the one that returned null,
        // so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
