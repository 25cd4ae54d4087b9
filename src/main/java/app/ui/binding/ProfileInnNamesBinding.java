/*
 * Wraps the profile_inn_names layout, a LinearLayout holding three text input layouts. It is used
 * standalone through inflate and also as the footer section nested in ProfileInnBinding. bind
 * checks the three ids in the order first, second, third, and throws a NullPointerException naming
 * the first missing one. When all three exist, it casts the given view to LinearLayout and keeps
 * it as the root.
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
 * Holds the views of R.layout.profile_inn_names; bind stops at the first missing id.
 */
public final class ProfileInnNamesBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout inputLayoutFirst;

    @NonNull
    public final TextInputLayout inputLayoutSecond;

    @NonNull
    public final TextInputLayout inputLayoutThird;

    private ProfileInnNamesBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputLayoutFirst, @NonNull TextInputLayout inputLayoutSecond, @NonNull TextInputLayout inputLayoutThird) {
        this.rootView = rootView;
        this.inputLayoutFirst = inputLayoutFirst;
        this.inputLayoutSecond = inputLayoutSecond;
        this.inputLayoutThird = inputLayoutThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root gets no parent-derived layout params and stays detached.
     */
    @NonNull
    public static ProfileInnNamesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileInnNamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value; attaching is left to the branch
        // below.
        View root = inflater.inflate(R.layout.profile_inn_names, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileInnNamesBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor call and leaves id set to the failing lookup's id.
        missingId: {
            id = R.id.input_layout_first;
            TextInputLayout inputLayoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutFirst == null) {
                break missingId;
            }
            id = R.id.input_layout_second;
            TextInputLayout inputLayoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutSecond == null) {
                break missingId;
            }
            id = R.id.input_layout_third;
            TextInputLayout inputLayoutThird = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutThird == null) {
                break missingId;
            }
            // The passed view itself becomes the root, so when this binding is nested, its root is
            // the section view found by the outer binding.
            return new ProfileInnNamesBinding((LinearLayout) rootView, inputLayoutFirst, inputLayoutSecond, inputLayoutThird);
        }
        // Converts the stored id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
