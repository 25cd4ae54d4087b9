/*
 * Gives typed access to the multi_field_form layout: four TextInputLayouts, an offer text and a
 * button under a LinearLayout root. The one-argument inflate forwards with no parent and no
 * attachment. The three-argument inflate builds the tree and calls bind. bind looks up the six ids
 * in a fixed order and returns a new instance only when every one is found.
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
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.multi_field_form; bind stops at the first missing id.
 */
public final class MultiFieldFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputLayout tilSurname;

    @NonNull
    public final TextInputLayout tilPhone;

    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextView tvOffer;

    @NonNull
    public final AppCompatButton button;

    private MultiFieldFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilSurname, @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilEmail, @NonNull TextView tvOffer, @NonNull AppCompatButton button) {
        this.rootView = rootView;
        this.tilName = tilName;
        this.tilSurname = tilSurname;
        this.tilPhone = tilPhone;
        this.tilEmail = tilEmail;
        this.tvOffer = tvOffer;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiFieldFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no parent to apply to, and false
        // keeps addView from being called on null.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiFieldFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root, which bind needs.
        View root = inflater.inflate(R.layout.multi_field_form, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiFieldFormBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits early at the first missing view, and id keeps that view's id;
        // for example R.id.til_phone when name and surname were found.
        missingId: {
            id = R.id.til_name;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }
            id = R.id.til_surname;
            TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
            if (tilSurname == null) {
                break missingId;
            }
            id = R.id.til_phone;
            TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }
            id = R.id.til_email;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }
            id = R.id.tv_offer;
            TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
            if (tvOffer == null) {
                break missingId;
            }
            id = R.id.button;
            // The view under this id must be an AppCompatButton; the generic lookup's result is
            // cast at this assignment, and another type throws ClassCastException.
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Requires a LinearLayout root; any other type throws ClassCastException.
            return new MultiFieldFormBinding((LinearLayout) rootView, tilName, tilSurname, tilPhone, tilEmail, tvOffer, button);
        }
        // Only reached by a break, so id names the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
