/*
 * Binds a LinearLayout root to two ForegroundLinearLayout children, a toolbar and a title text
 * view. The content layout is not looked up: bind uses the root itself for both the private root
 * and the public contentLayout. inflate builds the tree and delegates to bind, which throws an
 * exception naming the first of the four children it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.commit451.foregroundviews.ForegroundLinearLayout;

public final class ForegroundToolbarBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Always the same object as root, because bind passes the root view for both arguments.
     */
    public final LinearLayout contentLayout;

    public final ForegroundLinearLayout firstLayout;

    public final ForegroundLinearLayout secondLayout;

    public final Toolbar toolbar;

    public final TextView titleText;

    private ForegroundToolbarBinding(LinearLayout root, LinearLayout contentLayout,
                                     ForegroundLinearLayout firstLayout, ForegroundLinearLayout secondLayout, Toolbar toolbar,
                                     TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public static ForegroundToolbarBinding bind(View rootView) {
        // This cast runs before any lookup, so a root of another type fails at once with
        // ClassCastException, before any child is searched.
        LinearLayout root = (LinearLayout) rootView;
        // id tracks the current lookup so the throw below can name the one that failed.
        int id = 2131362351;
        missing:
        {
            ForegroundLinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missing;
            }
            id = 2131362352;
            ForegroundLinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missing;
            }
            id = 2131363191;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            id = 2131363343;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // root is passed twice because the content layout is the root view itself.
                return new ForegroundToolbarBinding(root, root, firstLayout, secondLayout, toolbar, titleText);
            }
        }
        // Example: if the toolbar lookup fails, id is 2131363191 and the message carries that
        // resource's name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static ForegroundToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Not attached during inflate, so the call returns the new LinearLayout rather than
        // parent.
        View root = inflater.inflate(2131558554, parent, false);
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
