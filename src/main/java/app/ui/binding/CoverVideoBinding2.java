/*
 * Wraps an inflated layout whose ConstraintLayout root holds one SampleCoverVideo child. inflate
 * builds the tree and passes it to bind, which finds that child by id or throws a
 * NullPointerException naming the id.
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

import com.pelreza.escort.common.widget.SampleCoverVideo;

public final class CoverVideoBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SampleCoverVideo coverVideo;

    public CoverVideoBinding2(@NonNull ConstraintLayout rootView,
            @NonNull SampleCoverVideo coverVideo) {
        this.rootView = rootView;
        this.coverVideo = coverVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoverVideoBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558675, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoverVideoBinding2 bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed: the null check either returns the
        // binding or falls through to the error path.
        int id = 2131363595;
        SampleCoverVideo coverVideo = ViewBindings.findChildViewById(rootView, id);
        if (coverVideo != null) {
            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new CoverVideoBinding2((ConstraintLayout) rootView, coverVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
