/*
 * Binds a row made of an icon and a title inside a LinearLayout. bind looks up the title only when
 * the icon exists and returns the binding only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/** Binding of a payment-method row (item_header_row, item_saved_sbp): an icon and a title. */
public final class HeaderRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    public final TextView title;

    private HeaderRowBinding(LinearLayout rootView, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HeaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate always uses item_header_row, but bind can wrap a root inflated from another
        // layout as long as it carries the same two ids.
        View root = inflater.inflate(R.layout.item_header_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeaderRowBinding bind(View rootView) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new HeaderRowBinding((LinearLayout) rootView, icon, title);
            }
        }
        // Reached when either lookup fails; id is R.id.icon if the icon was missing, and
        // R.id.title otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
