/*
 * Binds a form layout with a ConstraintLayout root, exposing a button, an EditText, an icon, a
 * TextInputLayout, two TextViews and a nested HelperTextBinding. inflate creates the tree from a
 * layout resource and passes it to bind. bind finds seven children in a fixed order and wraps one
 * of them in its own binding as it goes. It returns an instance built from what it found, or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class FormInputBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final AppCompatButton submitButton;

    public final EditText inputField;

    public final ImageView iconView;

    /**
     * Built by HelperTextBinding.bind from the child with id 2131362742, not by a direct cast.
     */
    public final HelperTextBinding helperBinding;

    public final TextInputLayout inputLayout;

    public final TextView hintText;

    public final TextView errorText;

    private FormInputBinding(ConstraintLayout rootLayout, AppCompatButton submitButton, EditText inputField,
            ImageView iconView, HelperTextBinding helperBinding, TextInputLayout inputLayout, TextView hintText,
            TextView errorText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.helperBinding = helperBinding;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FormInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Here parent only supplies layout params. When attachToParent is true, the view is
        // attached by hand, which requires a non-null parent.
        View root = inflater.inflate(2131558531, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormInputBinding bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // id is updated before each search, so a break leaves it on the failing id. If the views
        // at 2131361994 and 2131362293 exist but 2131362655 does not, the exception names that
        // resource.
        missingId: {
            id = 2131361994;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362293;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = 2131362655;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362742;
            // Kept as a plain View because its type is not checked here; HelperTextBinding.bind
            // decides what it needs. Anything that call throws leaves this method as is, instead
            // of being reported as a missing id.
            View helperBinding = ViewBindings.findChildViewById(rootView, id);
            if (helperBinding == null) {
                break missingId;
            }
            HelperTextBinding helperBinding1 = HelperTextBinding.bind(helperBinding);

            id = 2131363180;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = 2131363500;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131363530;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The root cast runs last, so a root that is not a ConstraintLayout shows up as a
            // ClassCastException only after every child lookup has passed.
            return new FormInputBinding((ConstraintLayout) rootView, submitButton, inputField, iconView,
                    helperBinding1, inputLayout, hintText, errorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
