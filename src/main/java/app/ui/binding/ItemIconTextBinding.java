/*
 * Binds a ConstraintLayout item holding an icon and two TextViews, resolving them once so later
 * code uses the typed fields directly. inflate builds the tree from a layout resource. bind
 * resolves icon, title and text in that order and throws for the first one it cannot find.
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

public final class ItemIconTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView titleView;

    public final TextView textView;

    private ItemIconTextBinding(
            ConstraintLayout rootView,
            ImageView icon,
            TextView titleView,
            TextView textView
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleView = titleView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reset before each search, so the exception message matches the failed lookup. For
     * example, a found icon with a missing title gives the resource name for 2131363281. The root
     * cast happens only once all three children are known to exist.
     */
    public static ItemIconTextBinding bind(View view) {
        int id;
        id = 2131362555;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = 2131363281;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = 2131363516;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ItemIconTextBinding(
                            (ConstraintLayout) view,
                            icon,
                            titleView,
                            textView
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * When attachToRoot is true, the inflated view is added to viewGroup before bind, so a bind
     * failure still leaves it attached.
     */
    public static ItemIconTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558679;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
