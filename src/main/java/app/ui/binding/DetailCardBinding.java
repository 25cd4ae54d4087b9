/*
 * Exposes the views of a card laid out in a ConstraintLayout: an inner content layout, two images,
 * a divider and four text views. There is only a bind method here, with no inflate, so the caller
 * must already hold the view tree. The root is also exposed as the container field, so container
 * and getRoot return the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailCardBinding implements ViewBinding {
    public final ConstraintLayout container;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final ImageView logoImage;

    public final View divider;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final TextView captionView;

    private DetailCardBinding(ConstraintLayout rootParam,
            ConstraintLayout containerParam,
            ConstraintLayout contentLayoutParam,
            ImageView iconImageParam, ImageView logoImageParam,
            View dividerParam, TextView titleViewParam,
            TextView subtitleViewParam, TextView valueViewParam,
            TextView captionViewParam) {
        root = rootParam;
        container = containerParam;
        contentLayout = contentLayoutParam;
        iconImage = iconImageParam;
        logoImage = logoImageParam;
        divider = dividerParam;
        titleView = titleViewParam;
        subtitleView = subtitleViewParam;
        valueView = valueViewParam;
        captionView = captionViewParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static DetailCardBinding bind(View rootView) {
        // The root is cast up front, before any child lookup, because it is passed twice to the
        // constructor. A root that is not a ConstraintLayout therefore throws ClassCastException
        // before any child is checked.
        var root = (ConstraintLayout) rootView;
        var id = 2131362129;
        var contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362129);
        if (contentLayout != null) {
            id = 2131362569;
            var iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362569);
            if (iconImage != null) {
                id = 2131362587;
                var logoImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362587);
                if (logoImage != null) {
                    id = 2131363044;
                    // There is no cast: the divider is kept as a plain View, so a view of any type
                    // with this id satisfies the check.
                    var divider = ViewBindings.findChildViewById(rootView, 2131363044);
                    if (divider != null) {
                        id = 2131363422;
                        var titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131363422);
                        if (titleView != null) {
                            id = 2131363439;
                            var subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131363439);
                            if (subtitleView != null) {
                                id = 2131363500;
                                var valueView = (TextView) ViewBindings.findChildViewById(rootView, 2131363500);
                                if (valueView != null) {
                                    id = 2131363516;
                                    var captionView = (TextView) ViewBindings.findChildViewById(rootView, 2131363516);
                                    if (captionView != null) {
                                        // root is passed twice, filling both the private root
                                        // field and the public container field; container has no
                                        // lookup of its own.
                                        return new DetailCardBinding(root, root, contentLayout, iconImage, logoImage, divider, titleView, subtitleView, valueView, captionView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If contentLayout is missing, id still holds its initial value, so even the very first
        // failed lookup produces a named error.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private final ConstraintLayout root;
}
