/*
 * Binds a row view with a ConstraintLayout root holding a nested ConstraintLayout, an icon and
 * three TextViews. There is only bind and no inflate, so the row must already exist as a view.
 * bind fills every field from its lookups or throws a NullPointerException naming the first
 * missing child id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, since bind passes rootView for both; the nested layout at
     * 2131362129 is held in badgeLayout instead.
     */
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout badgeLayout;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    private RowBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            ConstraintLayout badgeLayout, ImageView iconView, TextView titleText, TextView subtitleText,
            TextView valueText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.badgeLayout = badgeLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static RowBinding bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // This cast comes first, so a root of another class throws ClassCastException before
            // any child is searched.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = 2131362129;
            ConstraintLayout badgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null) {
                break missingId;
            }

            // If the view at 2131362129 is found but the one at 2131362548 is not, the break
            // leaves id at 2131362548, and the message names that resource.
            id = 2131362548;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // titleText, subtitleText and valueText are all TextViews, so the casts cannot catch
            // an id mix-up among them; only the id values decide which view each field gets.
            id = 2131363259;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363439;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363516;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new RowBinding((ConstraintLayout) rootView, contentLayout, badgeLayout, iconView, titleText,
                    subtitleText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
