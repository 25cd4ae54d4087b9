/*
 * Binds simple_info to a holder of its root LinearLayout and a single toolbar. inflate builds the
 * view unattached, adds it to a parent on request and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/** Binding of the simple info sheet (layout simple_info): its toolbar over the info text. */
public final class SimpleInfoBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    private SimpleInfoBinding(LinearLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SimpleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only gives layout params; addView below attaches.
        View root = inflater.inflate(R.layout.simple_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleInfoBinding bind(View rootView) {
        // With one view to find, a plain check stands in for the labelled block the other bindings
        // use; a missing toolbar throws at once with its resource name.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root other than a LinearLayout throws ClassCastException here.
        return new SimpleInfoBinding((LinearLayout) rootView, toolbar);
    }
}
