/*
 * Binds an icon and two text views under a ConstraintLayout root. inflate creates the view tree
 * and passes it to bind, which checks the three children in order and throws an exception naming
 * the first one missing. getRoot returns the root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
    /**
     * The root passed to bind, exposed through getRoot.
     */
    private final ConstraintLayout root;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Private; bind creates instances after checking every child.
     */
    private ImageTextBinding2(ConstraintLayout root, ImageView icon, TextView title,
                              TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ImageTextBinding2 bind(View rootView) {
        // id tracks the lookup in progress so the throw can report the id that failed.
        int id = 2131362494;
        // A break leaves this block for the throw; success returns from inside it.
        missing:
        {
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missing;
            }
            id = 2131363500;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing;
            }
            id = 2131363516;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                // Reached only when all three lookups returned views; the root is then cast to
                // ConstraintLayout.
                return new ImageTextBinding2((ConstraintLayout) rootView, icon, title, subtitle);
            }
        }
        // Example: a missing title leaves id at 2131363500, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Not attached during inflate, so the call returns the new root rather than parent.
        View root = inflater.inflate(2131558699, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
