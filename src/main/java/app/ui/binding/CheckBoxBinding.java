/*
 * Wraps a layout whose root is a ConstraintLayout holding one required AppCompatCheckBox, giving
 * typed access to both. inflate builds the view tree and passes its root to bind, which looks up
 * the check box and either returns a binding or throws a NullPointerException naming the missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    private CheckBoxBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, so
        // bind searches the right tree; parent still supplies the layout params.
        View root = inflater.inflate(2131558737, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CheckBoxBinding bind(@NonNull View rootView) {
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, 2131362071);
        if (checkBox == null) {
            String missingId = rootView.getResources().getResourceName(2131362071);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new CheckBoxBinding((ConstraintLayout) rootView, checkBox);
        }
    }
}
