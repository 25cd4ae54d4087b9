package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Has no inflate method; all six child views are required, and the root must be a LinearLayout.
 */
public final class FormBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText inputFirst;

    @NonNull
    public final AppCompatEditText inputSecond;

    @NonNull
    public final AppCompatEditText inputThird;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextInputLayout inputLayoutFirst;

    @NonNull
    public final TextInputLayout inputLayoutSecond;

    @NonNull
    public final TextInputLayout inputLayoutThird;

    private FormBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText inputFirst, @NonNull AppCompatEditText inputSecond, @NonNull AppCompatEditText inputThird, @NonNull LinearLayout container, @NonNull TextInputLayout inputLayoutFirst, @NonNull TextInputLayout inputLayoutSecond, @NonNull TextInputLayout inputLayoutThird) {
        this.rootView = rootView;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.container = container;
        this.inputLayoutFirst = inputLayoutFirst;
        this.inputLayoutSecond = inputLayoutSecond;
        this.inputLayoutThird = inputLayoutThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        // Three edit texts are looked up first, then their three TextInputLayouts; id always holds
        // the ID tried, so the exception names the first missing view.
        id = 2131362280;
        AppCompatEditText inputFirst = ViewBindings.findChildViewById(rootView, id);
        if (inputFirst != null) {
            id = 2131362283;
            AppCompatEditText inputSecond = ViewBindings.findChildViewById(rootView, id);
            if (inputSecond != null) {
                id = 2131362291;
                AppCompatEditText inputThird = ViewBindings.findChildViewById(rootView, id);
                if (inputThird != null) {
                    // container is the root itself, not a looked-up child, so container and
                    // getRoot() are the same LinearLayout. It is cast before the remaining
                    // lookups, so a root of another type fails with a ClassCastException even when
                    // later views would be missing.
                    LinearLayout container = (LinearLayout) rootView;
                    id = 2131363166;
                    TextInputLayout inputLayoutFirst = ViewBindings.findChildViewById(rootView, id);
                    if (inputLayoutFirst != null) {
                        id = 2131363170;
                        TextInputLayout inputLayoutSecond = ViewBindings.findChildViewById(rootView, id);
                        if (inputLayoutSecond != null) {
                            id = 2131363176;
                            TextInputLayout inputLayoutThird = ViewBindings.findChildViewById(rootView, id);
                            if (inputLayoutThird != null) {
                                return new FormBinding((LinearLayout) rootView, inputFirst, inputSecond, inputThird, container, inputLayoutFirst, inputLayoutSecond, inputLayoutThird);
                            }
                        }
                    }
                }
            }
        }
        // A missing view throws instead of leaving a @NonNull field null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
