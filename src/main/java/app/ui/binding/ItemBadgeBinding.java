/*
 * Binds an item view with two ImageViews and a label TextView under a ConstraintLayout root. There
 * is only bind and no inflate, so the caller must already hold the view. bind either returns a
 * binding holding every child it found or throws a NullPointerException naming the first missing
 * one.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemBadgeBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Refers to the same object as rootLayout, since bind passes rootView for both.
     */
    public final ConstraintLayout containerLayout;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final TextView labelText;

    private ItemBadgeBinding(ConstraintLayout rootLayout, ConstraintLayout containerLayout,
            ImageView iconOne, ImageView iconTwo, TextView labelText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemBadgeBinding bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of the wrong class fails with
            // ClassCastException rather than the missing-id error.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            // With the view at 2131362548 present but the one at 2131362569 absent, the break
            // leaves id at 2131362569, and that resource is named in the message.
            id = 2131362548;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131362569;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131363516;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ItemBadgeBinding((ConstraintLayout) rootView, containerLayout, iconOne, iconTwo, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
