/*
 * Binds a record settings view tree whose root is a LinearLayoutCompat. It has no inflate method,
 * so a binding comes only from calling bind on a tree that already exists. bind finds a nested
 * container, a RecordConfigTitleView, a RecordConfigSelectView and a text view in that order, and
 * throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.ui.record.widget.RecordConfigSelectView;
import com.pelreza.escort.ui.record.widget.RecordConfigTitleView;

public final class RecordConfigBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat containerFunctions;

    @NonNull
    public final RecordConfigTitleView titleView;

    @NonNull
    public final RecordConfigSelectView selectView;

    @NonNull
    public final AppCompatTextView text;

    /**
     * Parameter order here matches the lookup order in bind: container, title view, select view,
     * text.
     */
    public RecordConfigBinding3(@NonNull LinearLayoutCompat rootView,
                               @NonNull LinearLayoutCompat containerFunctions,
                               @NonNull RecordConfigTitleView titleView,
                               @NonNull RecordConfigSelectView selectView,
                               @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.containerFunctions = containerFunctions;
        this.titleView = titleView;
        this.selectView = selectView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Since no inflate exists here, the caller must supply the root, and it has to be a
     * LinearLayoutCompat that holds all four children.
     */
    @NonNull
    public static RecordConfigBinding3 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // containerFunctions is itself a LinearLayoutCompat nested under the root. The search covers all
            // descendants, not just direct children.
            id = 2131362216;
            LinearLayoutCompat containerFunctions = ViewBindings.findChildViewById(rootView, id);
            if (containerFunctions == null) {
                break missingId;
            }

            id = 2131362231;
            // The generic result is cast to RecordConfigTitleView on assignment, so a view of
            // another type with this id throws ClassCastException rather than breaking out.
            RecordConfigTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362982;
            // Same for RecordConfigSelectView: the type of the view found must match, not just its
            // id.
            RecordConfigSelectView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            id = 2131363483;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when all four children were found. The root is then cast, so a root of
            // any other type throws ClassCastException.
            return new RecordConfigBinding3((LinearLayoutCompat) rootView, containerFunctions, titleView,
                    selectView, text);
        }
        // Example: if the container and title view are found but the select view is not, id is
        // 2131362982 here and that resource's name is put into the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
