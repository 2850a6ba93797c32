/*
 * Binds a view that the caller has already inflated, with a LinearLayout root, to its image and
 * text children. There is no inflate method here, so only bind creates a populated binding. bind
 * looks up the image first and then the text, and throws a NullPointerException naming whichever
 * is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreza.escort.R;

/**
 * ImageText ViewBinding implementation
 */
public final class ImageTextBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final AppCompatImageView image;
    
    @NonNull 
    public final AppCompatTextView text;
    
    public ImageTextBinding(@NonNull LinearLayout rootView,
                           @NonNull AppCompatImageView image,
                           @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }
    
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ImageTextBinding bind(@NonNull View view) {
        // id is reassigned before the second lookup, so the message at the end names the view that
        // was not found.
        int id = R.id.image;
        AppCompatImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = com.pelreza.escort.R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(view, id);
            if (text != null) {
                // The root cast requires a LinearLayout. Any other root type fails with a
                // ClassCastException after both children are found.
                return new ImageTextBinding((LinearLayout) view, image, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            view.getResources().getResourceName(id)));
    }
}
