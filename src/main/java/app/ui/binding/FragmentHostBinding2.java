/*
 * Wraps a layout whose root is a FragmentContainerView and exposes that view as both the root and
 * the container field. inflate builds the tree from a layout resource and passes it to bind. bind
 * does no child lookups: it only checks the root for null and checks its type by casting.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding2 implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;
    @NonNull
    public final FragmentContainerView container;

    private FragmentHostBinding2(
            @NonNull final FragmentContainerView rootView,
            @NonNull final FragmentContainerView container
    ) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding2 inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // parent supplies layout parameters without the view being attached. The view is attached
        // just below only when requested, and parent must then be non-null.
        final View root = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding2 bind(@NonNull final View rootView) {
        if (rootView != null) {
            return new FragmentHostBinding2(
                    (FragmentContainerView) rootView,
                    (FragmentContainerView) rootView
            );
        }
        throw new NullPointerException("rootView");
    }
}
