/*
 * Binds the profile_snils layout: an included toolbar, a text input layout, a help image, an
 * included form, a banners container and a submit button. Both inflate overloads end in bind. bind
 * looks the ids up in field order; for the two included layouts it finds the include root by id
 * and wraps it at once with ToolbarBinding.bind or FullNameBinding.bind. The first missing id
 * breaks out of a labeled block, and the code after it throws a NullPointerException naming that
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import app.ui.binding.FullNameBinding;
import app.ui.binding.ToolbarBinding;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.profile_snils; bind stops at the first missing id.
 */
public final class ProfileSnilsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding built from the toolbar_container view rather than the raw view.
     */
    @NonNull
    public final ToolbarBinding toolbarContainer;

    @NonNull
    public final TextInputLayout tilSnils;

    @NonNull
    public final ImageView helpButton;

    /**
     * A nested binding built by FullNameBinding.bind on the view with id form.
     */
    @NonNull
    public final FullNameBinding form;

    @NonNull
    public final LinearLayout bannersContainer;

    @NonNull
    public final AppCompatButton submitButton;

    private ProfileSnilsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarContainer, @NonNull TextInputLayout tilSnils, @NonNull ImageView helpButton, @NonNull FullNameBinding form, @NonNull LinearLayout bannersContainer, @NonNull AppCompatButton submitButton) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
        this.tilSnils = tilSnils;
        this.helpButton = helpButton;
        this.form = form;
        this.bannersContainer = bannersContainer;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileSnilsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the inflated root is not placed in any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSnilsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the layout root as bind's input; attachToParent true with a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.profile_snils, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileSnilsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_container;
            View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // The nested bind runs before til_snils is checked, so any exception it throws is
            // raised ahead of the later lookups in this method.
            ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);
            id = R.id.til_snils;
            TextInputLayout tilSnils = ViewBindings.findChildViewById(rootView, id);
            if (tilSnils == null) {
                break missingId;
            }
            id = R.id.help_button;
            ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }
            id = R.id.form;
            View form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }
            // Runs between the form and banners_container lookups, so a failure inside the
            // included form stops binding before the banners container and submit button are
            // checked.
            FullNameBinding binding_form = FullNameBinding.bind(form);
            id = R.id.banners_container;
            LinearLayout bannersContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannersContainer == null) {
                break missingId;
            }
            id = R.id.submit_button;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // All locals are non-null here, since each null result broke out of the block earlier.
            return new ProfileSnilsBinding((LinearLayout) rootView, binding_toolbarContainer, tilSnils, helpButton, binding_form, bannersContainer, submitButton);
        }
        // Example: if help_button is absent, id still equals R.id.help_button and that resource's
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
