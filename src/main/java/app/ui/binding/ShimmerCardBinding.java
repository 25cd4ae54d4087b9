/*
 * Binds a card placeholder rooted at a ConstraintLayout that contains a ShimmerFrameLayout, an
 * image and a title text. bind looks the three up in order and throws naming the first one absent.
 * There is no inflate, so an existing view must be supplied.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;

    private ShimmerCardBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ShimmerFrameLayout shimmerLayout,
            @NonNull final ImageView imageView,
            @NonNull final TextView titleText
    ) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerCardBinding bind(@NonNull final View rootView) {
        // id is reassigned before each search so the failure message tracks progress. With the
        // shimmer layout found but the image missing, id holds the image's ID when the throw runs.
        int id = 2131362347;
        final ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout != null) {
            id = 2131362548;
            // The image and title are searched from the root, not inside the shimmer layout. They
            // are found wherever they sit in the tree below the root.
            final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = 2131363270;
                final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root is cast only after all three children have been found.
                    return new ShimmerCardBinding(
                            (ConstraintLayout) rootView,
                            shimmerLayout,
                            imageView,
                            titleText
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
