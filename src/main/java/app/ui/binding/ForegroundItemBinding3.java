/*
 * Binds a two-child item whose root is a ForegroundConstraintLayout, exposing its ImageView and
 * TextView. inflate produces the view tree from a layout resource, and bind checks both children,
 * returning a binding or throwing if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.common.ui.widget.ForegroundConstraintLayout;

public final class ForegroundItemBinding3 implements ViewBinding {
    private final ForegroundConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView titleView;

    private ForegroundItemBinding3(
            ForegroundConstraintLayout rootView,
            ImageView iconView,
            TextView titleView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public ForegroundConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the icon first and the title second, and the throw reports whichever id was
     * assigned last. So a missing icon reports 2131362612, and a present icon with a missing title
     * reports 2131363516. The root must be a ForegroundConstraintLayout; otherwise the cast in the
     * return fails after both children are found.
     */
    public static ForegroundItemBinding3 bind(View view) {
        int id;
        id = 2131362612;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = 2131363516;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                return new ForegroundItemBinding3(
                        (ForegroundConstraintLayout) view,
                        iconView,
                        titleView
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Adds the inflated view to viewGroup before binding when attachToRoot is true, so viewGroup
     * must then be non-null.
     */
    public static ForegroundItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558819;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
