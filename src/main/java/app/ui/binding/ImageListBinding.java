/*
 * Binds a ConstraintLayout root to three image views, a RecyclerView and one text view. inflate
 * creates the view tree and passes it to bind, which checks the five children in order and throws
 * an exception naming the first one it cannot find. getRoot returns the root view that bind
 * received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageListBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot.
     */
    private final ConstraintLayout root;

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final RecyclerView list;

    public final TextView text;

    /**
     * Private; instances come only from bind after every child has been found.
     */
    private ImageListBinding(ConstraintLayout root, ImageView image1, ImageView image2,
                             ImageView image3, RecyclerView list, TextView text) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.list = list;
        this.text = text;
    }

    public static ImageListBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so the throw can name it.
        int id = 2131362482;
        // A break from this labeled block goes to the throw; only a full match returns from within
        // it.
        missing:
        {
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missing;
            }
            id = 2131362501;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missing;
            }
            id = 2131362555;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missing;
            }
            id = 2131362971;
            // The result is cast to RecyclerView, so a view of another class under this id raises
            // ClassCastException here.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missing;
            }
            id = 2131363343;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // Example: reaching this line means all five lookups returned views. Had the list
                // been absent, id would be 2131362971 and the throw would run instead.
                return new ImageListBinding((ConstraintLayout) rootView, image1, image2, image3, list, text);
            }
        }
        // Reached only through a break, with id set to the failed lookup.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // Passing false keeps inflate from returning parent; attaching happens below.
        View root = inflater.inflate(2131558555, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
