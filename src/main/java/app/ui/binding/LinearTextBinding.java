/*
 * Binds two text views under a LinearLayout root. inflate creates the view tree and passes it to
 * bind. bind looks up both children in order and throws an exception naming the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
    /**
     * The root passed to bind, returned by getRoot.
     */
    private final LinearLayout root;

    public final TextView text1;

    public final TextView text2;

    private LinearTextBinding(LinearLayout root, TextView text1, TextView text2) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
    }

    public static LinearTextBinding bind(View rootView) {
        // id holds the id being looked up, so the throw names the right one.
        int id = 2131363276;
        // A null lookup breaks to the throw; success returns from inside the block.
        missing:
        {
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missing;
            }
            id = 2131363516;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 != null) {
                // The root is cast only after both children are found; a root that is not a
                // LinearLayout throws ClassCastException here.
                return new LinearTextBinding((LinearLayout) rootView, text1, text2);
            }
        }
        // Example: if text2 is absent, id is 2131363516 and its name appears in the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // inflate returns the new root because attachToParent is false; attaching is handled
        // below.
        View root = inflater.inflate(2131558700, parent, false);
        if (attachToParent) {
            // parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
