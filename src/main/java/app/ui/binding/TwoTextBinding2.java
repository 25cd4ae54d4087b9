/*
 * Binds a title and a subtitle text view under a ConstraintLayout root. inflate creates the view
 * tree and passes it to bind. bind looks up both views in order and throws an exception naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding2 implements ViewBinding {
    /**
     * The view passed to bind; getRoot returns it.
     */
    private final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Private; bind is the only caller and passes views it has checked for null.
     */
    private TwoTextBinding2(ConstraintLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TwoTextBinding2 bind(View rootView) {
        // id holds the id being looked up, so the throw reports the one that failed.
        int id = 2131363214;
        // A null lookup breaks to the throw; success returns from inside the block.
        missing:
        {
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missing;
            }
            id = 2131363365;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The root is cast only after both lookups succeed; a root that is not a
                // ConstraintLayout throws ClassCastException here.
                return new TwoTextBinding2((ConstraintLayout) rootView, titleText, subtitleText);
            }
        }
        // Example: a missing subtitle leaves id at 2131363365, and getResourceName supplies its
        // name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static TwoTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // inflate returns the new root because attaching is deferred to the check below.
        View root = inflater.inflate(2131558822, parent, false);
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
