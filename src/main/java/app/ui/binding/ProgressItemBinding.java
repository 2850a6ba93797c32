/*
 * Holds typed references to nine required children of a layout rooted at a ConstraintLayout: text
 * views, an icon, two LinearLayoutCompat groups and a ZzHorizontalProgressBar. inflate creates the
 * view tree and calls bind. bind finds each child by id in a fixed order and throws at the first
 * one that is absent; otherwise it builds the binding with the cast root. The fields are final and
 * only reference views, so the binding holds no state beyond the tree it was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView downloadText;

    @NonNull
    public final AppCompatTextView downloadTotal;

    @NonNull
    public final AppCompatImageView downloadIcon;

    /**
     * The two LinearLayoutCompat fields share a type, so their order in the constructor and in
     * bind must stay matched, or each will hold the other's view without a compile error.
     */
    @NonNull
    public final LinearLayoutCompat downloadInfoLeft;

    @NonNull
    public final LinearLayoutCompat downloadInfoRight;

    /**
     * ZzHorizontalProgressBar is a library widget. The layout must declare that class under its
     * id, or bind fails with a ClassCastException on assignment.
     */
    @NonNull
    public final ZzHorizontalProgressBar downloadProgress;

    @NonNull
    public final AppCompatTextView pauseDownload;

    @NonNull
    public final AppCompatTextView textTv;

    @NonNull
    public final AppCompatTextView titleTv;

    public ProgressItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView downloadText,
            @NonNull AppCompatTextView downloadTotal,
            @NonNull AppCompatImageView downloadIcon,
            @NonNull LinearLayoutCompat downloadInfoLeft,
            @NonNull LinearLayoutCompat downloadInfoRight,
            @NonNull ZzHorizontalProgressBar downloadProgress,
            @NonNull AppCompatTextView pauseDownload,
            @NonNull AppCompatTextView textTv, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.downloadText = downloadText;
        this.downloadTotal = downloadTotal;
        this.downloadIcon = downloadIcon;
        this.downloadInfoLeft = downloadInfoLeft;
        this.downloadInfoRight = downloadInfoRight;
        this.downloadProgress = downloadProgress;
        this.pauseDownload = pauseDownload;
        this.textTv = textTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The view returned by inflate is always the layout's own ConstraintLayout, because inflation
     * never attaches. Attaching happens afterwards through addView, which needs a non-null parent
     * when attachToParent is true.
     */
    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558526, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches beneath the root, not the root itself. Assigning to a typed local
     * throws ClassCastException if the found view has another class.
     */
    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131362047;
            AppCompatTextView downloadText = ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            id = 2131362101;
            AppCompatTextView downloadTotal = ViewBindings.findChildViewById(rootView, id);
            if (downloadTotal == null) {
                break missingId;
            }

            id = 2131362567;
            AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = 2131362646;
            LinearLayoutCompat downloadInfoLeft = ViewBindings.findChildViewById(rootView, id);
            if (downloadInfoLeft == null) {
                break missingId;
            }

            id = 2131362664;
            LinearLayoutCompat downloadInfoRight = ViewBindings.findChildViewById(rootView, id);
            if (downloadInfoRight == null) {
                break missingId;
            }

            id = 2131362926;
            ZzHorizontalProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = 2131363318;
            AppCompatTextView pauseDownload = ViewBindings.findChildViewById(rootView, id);
            if (pauseDownload == null) {
                break missingId;
            }

            id = 2131363408;
            AppCompatTextView textTv = ViewBindings.findChildViewById(rootView, id);
            if (textTv == null) {
                break missingId;
            }

            // titleTv is the final required view, so passing this check leads straight to
            // construction.
            id = 2131363462;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ProgressItemBinding((ConstraintLayout) rootView, downloadText,
                    downloadTotal, downloadIcon, downloadInfoLeft, downloadInfoRight,
                    downloadProgress, pauseDownload, textTv, titleTv);
        }
        // Only the break paths reach here, and id still names the view whose lookup returned null.
        // For example, a tree that lacks the progress bar yields an exception naming that bar's id
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
