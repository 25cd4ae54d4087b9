/*
 * Binds a small included layout: a ConstraintLayout root containing one AppCompatImageView. There
 * is no inflate, so callers pass an existing view, as FormBinding3 does for its included item.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView imageView;

    private ImageItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageView imageView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull final View rootView) {
        // With a single lookup, id never changes and any missing-view message names this ID. A
        // root that is not a ConstraintLayout fails at the cast below.
        final int id = 2131362548;
        final AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            return new ImageItemBinding(
                    (ConstraintLayout) rootView,
                    imageView
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
