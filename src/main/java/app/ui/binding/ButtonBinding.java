/*
 * Wraps a view whose root is itself a MaterialButton and exposes that one view both as the root
 * and as the button field. bind does no child lookups, so it succeeds for any non-null
 * MaterialButton.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;
    @NonNull
    public final MaterialButton button;

    private ButtonBinding(
            @NonNull final MaterialButton rootView,
            @NonNull final MaterialButton button
    ) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding bind(@NonNull final View rootView) {
        // A null root throws a NullPointerException naming the parameter. A root of another type
        // fails on the cast with a ClassCastException.
        if (rootView != null) {
            return new ButtonBinding(
                    (MaterialButton) rootView,
                    (MaterialButton) rootView
            );
        }
        throw new NullPointerException("rootView");
    }
}
