/*
 * Binds a ConstraintLayout row holding a checkbox, an icon and two plain views. Other bindings use
 * it to wrap an already-inflated child view, since it has no inflate method of its own. bind looks
 * up each child under the given root in order and returns a binding only when all four exist.
 * Otherwise it throws with the id of the first missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatCheckBox checkBox;

    /**
     * Refers to the same ConstraintLayout object as rootView; bind passes one reference for both.
     */
    public final ConstraintLayout layout;

    public final AppCompatImageView icon;

    public final View outlineView;

    public final View outlineView1;

    private CheckableItemBinding(
            ConstraintLayout rootView,
            AppCompatCheckBox checkBox,
            ConstraintLayout layout,
            AppCompatImageView icon,
            View outlineView,
            View outlineView11
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.layout = layout;
        this.icon = icon;
        this.outlineView = outlineView;
        // The parameter outlineView11 is what fills the outlineView1 field.
        this.outlineView1 = outlineView11;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout only after checkBox is found. With a missing checkbox,
     * the missing-view error is raised instead of a ClassCastException; with a present checkbox, a
     * wrong root type fails before the remaining lookups. Since id is reassigned before every
     * lookup, the message names the view that was not found, e.g. 2131362615 if the checkbox
     * exists but the icon does not.
     */
    public static CheckableItemBinding bind(View view) {
        int id;
        id = 2131362073;
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            id = 2131362615;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = 2131363600;
                View outlineView = ViewBindings.findChildViewById(view, id);
                if (outlineView != null) {
                    id = 2131363619;
                    View outlineView1 = ViewBindings.findChildViewById(view, id);
                    if (outlineView1 != null) {
                        return new CheckableItemBinding(
                                layout,
                                checkBox,
                                layout,
                                icon,
                                outlineView,
                                outlineView1
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
