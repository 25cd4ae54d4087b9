/*
 * Binds the profile_inn layout, including two included sections that become nested bindings: the
 * header section wrapped by ToolbarBinding and the footer section wrapped by
 * ProfileInnNamesBinding. bind looks up six children in order. For each included section it first
 * checks that the section view exists, then hands that view to the nested bind, which applies its
 * own required-view checks to the subtree. A missing id at this level raises a
 * NullPointerException naming it. The result keeps only final references.
 */
package app.ui.binding;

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
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.profile_inn; bind stops at the first missing id.
 */
public final class ProfileInnBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for the header include rather than a raw view; the views inside the header
     * are reached through its fields.
     */
    @NonNull
    public final ToolbarBinding headerSection;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * A nested binding for the footer include; its three input fields are reached through this
     * object.
     */
    @NonNull
    public final ProfileInnNamesBinding footerSection;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatButton submitButton;

    private ProfileInnBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding headerSection, @NonNull ImageView icon, @NonNull TextInputLayout inputLayout, @NonNull ProfileInnNamesBinding footerSection, @NonNull LinearLayout container, @NonNull AppCompatButton submitButton) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.icon = icon;
        this.inputLayout = inputLayout;
        this.footerSection = footerSection;
        this.container = container;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileInnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileInnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_inn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileInnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_section;
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups here, so any failure it raises
            // surfaces before later ids in this layout are checked.
            ToolbarBinding binding_headerSection = ToolbarBinding.bind(headerSection);
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.footer_section;
            View footerSection = ViewBindings.findChildViewById(rootView, id);
            if (footerSection == null) {
                break missingId;
            }
            // ProfileInnNamesBinding.bind requires its own three input layouts and casts the
            // footer view to LinearLayout, so a footer with another root type fails here.
            ProfileInnNamesBinding binding_footerSection = ProfileInnNamesBinding.bind(footerSection);
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.submit_button;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Stores the nested bindings, not the raw section views, alongside the children found
            // directly.
            return new ProfileInnBinding((LinearLayout) rootView, binding_headerSection, icon, inputLayout, binding_footerSection, container, submitButton);
        }
        // id holds the last id assigned before the break; for example, a missing container is
        // reported under container's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
