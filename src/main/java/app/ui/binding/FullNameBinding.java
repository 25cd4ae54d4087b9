/*
 * Maps the three input layouts of full_name_form to tilSurname, tilName and tilPatronymic under a
 * LinearLayout root. inflate inflates without attaching, optionally adds the root to the parent,
 * then calls bind, which resolves the fields in that order and throws on the first absent id.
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
 * Holds the views of R.layout.full_name_form; bind stops at the first missing id.
 */
public final class FullNameBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout tilSurname;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputLayout tilPatronymic;

    private FullNameBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout tilSurname, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPatronymic) {
        this.rootView = rootView;
        this.tilSurname = tilSurname;
        this.tilName = tilName;
        this.tilPatronymic = tilPatronymic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.full_name_form, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullNameBinding bind(@NonNull View rootView) {
        int id;
        // The fields do not follow the id names: tilSurname comes from sixth_input_layout, tilName
        // from third_input_layout and tilPatronymic from fifth_input_layout. A null result breaks
        // out with id naming that view, so if third_input_layout is missing the message names it
        // even though sixth_input_layout was found.
        missingId: {
            id = R.id.sixth_input_layout;
            TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
            if (tilSurname == null) {
                break missingId;
            }
            id = R.id.third_input_layout;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
                break missingId;
            }
            id = R.id.fifth_input_layout;
            TextInputLayout tilPatronymic = ViewBindings.findChildViewById(rootView, id);
            if (tilPatronymic == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed; the cast requires a LinearLayout root.
            return new FullNameBinding((LinearLayout) rootView, tilSurname, tilName, tilPatronymic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
