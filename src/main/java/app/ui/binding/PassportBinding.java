/*
 * Gives typed access to the passport layout: a header wrapped as ToolbarBinding, a content
 * LinearLayout, a footer wrapped as PassportFormBinding and an action button. bind looks up the
 * four ids in order and wraps each included view as soon as it is found. So the header's nested
 * bind runs before content is searched, and the footer's runs before the button is. The first
 * missing id ends the labeled block and is named in the NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.passport; bind stops at the first missing id.
 */
public final class PassportBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding header;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final PassportFormBinding footer;

    @NonNull
    public final AppCompatButton actionButton;

    private PassportBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding header, @NonNull LinearLayout content, @NonNull PassportFormBinding footer, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
        this.footer = footer;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassportBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment to the full inflate below.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets this layout's root rather than parent.
        View root = inflater.inflate(R.layout.passport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is found as a plain View and handed to ToolbarBinding.bind; the field
            // stores the resulting binding, not the view.
            ToolbarBinding binding_header = ToolbarBinding.bind(header);
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // PassportFormBinding.bind checks its own included_block, birthDate and passportNumber
            // under this footer view, and throws with that id if one is absent, before
            // actionButton is searched.
            PassportFormBinding binding_footer = PassportFormBinding.bind(footer);
            id = R.id.action_button;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new PassportBinding((LinearLayout) rootView, binding_header, content, binding_footer, actionButton);
        }
        // id is the id whose lookup failed; for example R.id.footer when header and content were
        // both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
