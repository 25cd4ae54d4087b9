/*
 * Binds a rating item: a ConstraintLayout root with two images, a RatingBar and a title text. bind
 * casts the root first, then finds the four children in order and throws for the first one
 * missing. layout is the root under another name. There is no inflate, so callers supply an
 * already inflated view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReviewRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same view as the private root, exposed as a public field so callers can reach it directly.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView titleView;

    private ReviewRatingBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout layout,
            @NonNull final ImageView firstImage,
            @NonNull final ImageView secondImage,
            @NonNull final RatingBar ratingBar,
            @NonNull final TextView titleView
    ) {
        this.rootView = rootView;
        this.layout = layout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewRatingBinding bind(@NonNull final View rootView) {
        // The cast runs before any lookup, so a root of another type fails here with a
        // ClassCastException, never with the missing-view message.
        final ConstraintLayout layout = (ConstraintLayout) rootView;

        // Worked case: if both images are found but the rating bar is not, id holds the rating
        // bar's ID when the nested checks fall through, so the message names that resource.
        int id = 2131362501;
        final ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = 2131362605;
            final ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = 2131362942;
                final RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
                if (ratingBar != null) {
                    id = 2131363456;
                    final TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        return new ReviewRatingBinding(
                                (ConstraintLayout) rootView,
                                layout,
                                firstImage,
                                secondImage,
                                ratingBar,
                                titleView
                        );
                    }
                }
            }
        }
        // The message reports only the first missing view. Any views after it were never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
