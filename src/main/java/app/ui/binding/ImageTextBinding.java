package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * container is the root view itself, passed twice by bind.
 */
public final class ImageTextBinding implements M0.a_2 {
    public final ConstraintLayout container;

    public final ImageView iconImage;

    public final TextView titleView;

    public final TextView subtitleView;

    private ImageTextBinding(ConstraintLayout rootParam,
            ConstraintLayout containerParam, ImageView iconImageParam,
            TextView titleViewParam, TextView subtitleViewParam) {
        root = rootParam;
        container = containerParam;
        iconImage = iconImageParam;
        titleView = titleViewParam;
        subtitleView = subtitleViewParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static ImageTextBinding bind(View rootView) {
        // Cast comes first, so a root of another type fails with ClassCastException before any
        // lookup.
        var root = (ConstraintLayout) rootView;
        // id tracks the current lookup so the failure message names the first view that returned
        // null.
        var id = 2131362548;
        var iconImage = (ImageView) M0.b_2.a(rootView, 2131362548);
        if (iconImage != null) {
            id = 2131363451;
            var titleView = (TextView) M0.b_2.a(rootView, 2131363451);
            if (titleView != null) {
                id = 2131363516;
                var subtitleView = (TextView) M0.b_2.a(rootView, 2131363516);
                if (subtitleView != null) {
                    // root fills both the root and container slots.
                    return new ImageTextBinding(root, root, iconImage, titleView, subtitleView);
                }
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout a() {
        return root;
    }

    private final ConstraintLayout root;
}
