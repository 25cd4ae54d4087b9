/*
 * Holds typed references to a card rooted at a ConstraintLayout. The card has an action button, an
 * inner layout, an image, a progress bar, a spacer, two texts and a linear footer. inflate builds
 * the tree from a layout resource, optionally attaches it and passes it to bind. bind resolves
 * eight children by ID in order and throws with the first missing one's resource name.
 * headerLayout is not looked up; it is the root itself.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * Same object as rootView. bind assigns it by cast, so it can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Private. Only bind calls it, once all eight lookups have returned non-null views.
     */
    private ProgressCardBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatButton actionButton,
            @NonNull final ConstraintLayout headerLayout,
            @NonNull final ConstraintLayout bodyLayout,
            @NonNull final ImageView imageView,
            @NonNull final ProgressBar progressBar,
            @NonNull final Space spacer,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final LinearLayout footerLayout
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressCardBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated with attachToParent false so the parent only provides layout parameters. The
        // optional attach happens below.
        final View root = inflater.inflate(2131558603, parent, false);
        // Attaching requires a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressCardBinding bind(@NonNull final View rootView) {
        // id is reassigned before each lookup so the throw below names the first missing view. For
        // example, if the action button is present but the body layout is not, id holds the body
        // layout's ID when control reaches the throw.
        int id = 2131362002;
        final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            // Reached only once the action button is found. A root that is not a ConstraintLayout
            // then fails here with a ClassCastException instead of a missing-view message.
            final ConstraintLayout headerLayout = (ConstraintLayout) rootView;
            id = 2131362121;
            final ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout != null) {
                id = 2131362483;
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = 2131362931;
                    // The view found under this ID must be a ProgressBar, or the cast throws a
                    // ClassCastException.
                    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        id = 2131363058;
                        // The Space is required like any other child even though it draws nothing.
                        // Removing it from the layout makes bind throw.
                        final Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                        if (spacer != null) {
                            id = 2131363500;
                            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = 2131363516;
                                final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = 2131363587;
                                    final LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        return new ProgressCardBinding(
                                                (ConstraintLayout) rootView,
                                                actionButton,
                                                headerLayout,
                                                bodyLayout,
                                                imageView,
                                                progressBar,
                                                spacer,
                                                titleText,
                                                subtitleText,
                                                footerLayout
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
