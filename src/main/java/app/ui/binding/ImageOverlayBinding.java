/*
 * Binds a ConstraintLayout root holding an image and an overlay view of any type. bind looks the
 * two up in order and throws for the first one missing. There is no inflate, so an instance can be
 * built only from an existing view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View overlayView;

    private ImageOverlayBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView imageView,
            @NonNull final View overlayView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull final View rootView) {
        int id = 2131362548;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // overlayView is kept as a plain View, so no cast can fail for it and only its
            // presence is checked.
            id = 2131363585;
            final View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView != null) {
                return new ImageOverlayBinding(
                        (ConstraintLayout) rootView,
                        imageView,
                        overlayView
                );
            }
        }
        // If both children are missing, id still holds the image's ID, because the second
        // assignment is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
