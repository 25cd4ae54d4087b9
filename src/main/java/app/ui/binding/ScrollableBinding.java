/*
 * Binds a layout whose root is a DisabledScrollView holding an image. inflate builds the tree from
 * a layout resource, optionally attaches it and calls bind, which requires only the image.
 * scrollView and the private root refer to the same view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.syredex.android.common.ui.widget.DisabledScrollView;

public final class ScrollableBinding implements ViewBinding {
    @NonNull
    private final DisabledScrollView rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final DisabledScrollView scrollView;

    private ScrollableBinding(
            @NonNull final DisabledScrollView rootView,
            @NonNull final ImageView imageView,
            @NonNull final DisabledScrollView scrollView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public DisabledScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollableBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // parent is used only for layout parameters. The view is added below when attachToParent
        // is true, which then requires a non-null parent.
        final View root = inflater.inflate(2131558661, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollableBinding bind(@NonNull final View rootView) {
        // Only one child is required, so id never changes and any failure names this image's
        // resource.
        final int id = 2131362555;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The root is cast twice, once for each field. If the root is not a
            // DisabledScrollView, the first cast already throws.
            return new ScrollableBinding(
                    (DisabledScrollView) rootView,
                    imageView,
                    (DisabledScrollView) rootView
            );
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
