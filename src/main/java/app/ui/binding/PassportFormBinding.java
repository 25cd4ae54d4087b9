/*
 * Gives typed access to the passport_form layout, which PassportBinding binds as its footer. bind
 * finds included_block and wraps it with FullNameBinding.bind, then looks up birthDate and
 * passportNumber. It returns a new instance only if all three are found.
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
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.passport_form; bind stops at the first missing id.
 */
public final class PassportFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FullNameBinding includedBlock;

    /**
     * The field name and id differ: tilBirthDate comes from R.id.birthDate, and tilPassportNumber
     * from R.id.passportNumber.
     */
    @NonNull
    public final TextInputLayout tilBirthDate;

    @NonNull
    public final TextInputLayout tilPassportNumber;

    private PassportFormBinding(@NonNull LinearLayout rootView, @NonNull FullNameBinding includedBlock, @NonNull TextInputLayout tilBirthDate, @NonNull TextInputLayout tilPassportNumber) {
        this.rootView = rootView;
        this.includedBlock = includedBlock;
        this.tilBirthDate = tilBirthDate;
        this.tilPassportNumber = tilPassportNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassportFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassportFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns this layout's root, which bind needs; attaching happens
        // after.
        View root = inflater.inflate(R.layout.passport_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassportFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.included_block;
            View includedBlock = ViewBindings.findChildViewById(rootView, id);
            if (includedBlock == null) {
                break missingId;
            }
            // The wrapping runs right after the lookup, so its outcome comes before birthDate and
            // passportNumber are searched.
            FullNameBinding binding_includedBlock = FullNameBinding.bind(includedBlock);
            id = R.id.birthDate;
            TextInputLayout tilBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (tilBirthDate == null) {
                break missingId;
            }
            id = R.id.passportNumber;
            TextInputLayout tilPassportNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilPassportNumber == null) {
                break missingId;
            }
            // The root must be a LinearLayout, whether it was inflated here or passed in as
            // PassportBinding's footer; otherwise ClassCastException.
            return new PassportFormBinding((LinearLayout) rootView, binding_includedBlock, tilBirthDate, tilPassportNumber);
        }
        // Reached only by a break, with id naming the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
