/*
 * Gives typed access to the views of profile_dl: a toolbar, six text input fields, a content
 * container, an accept button and a custom keyboard view. A caller gets an instance either through
 * inflate, which builds the layout and then calls bind, or through bind on a tree that already
 * exists. bind finds ten children by id in declaration order and builds the binding only when all
 * are present. The first absent id ends the search with a NullPointerException naming it. Every
 * field is final, so the references stay fixed to the tree that was bound.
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
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.profile_dl; bind stops at the first missing id.
 */
public final class ProfileDlBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, which narrows the return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextInputLayout tilNumber;

    @NonNull
    public final TextInputLayout tilIssueDate;

    @NonNull
    public final TextInputLayout tilExperienceStartDate;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputLayout tilSurname;

    @NonNull
    public final TextInputLayout tilPatronymic;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatButton btnAccept;

    @NonNull
    public final CustomKeyboardView keyboard;

    private ProfileDlBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilNumber, @NonNull TextInputLayout tilIssueDate, @NonNull TextInputLayout tilExperienceStartDate, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilSurname, @NonNull TextInputLayout tilPatronymic, @NonNull LinearLayout contentLayout, @NonNull AppCompatButton btnAccept, @NonNull CustomKeyboardView keyboard) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilNumber = tilNumber;
        this.tilIssueDate = tilIssueDate;
        this.tilExperienceStartDate = tilExperienceStartDate;
        this.tilName = tilName;
        this.tilSurname = tilSurname;
        this.tilPatronymic = tilPatronymic;
        this.contentLayout = contentLayout;
        this.btnAccept = btnAccept;
        this.keyboard = keyboard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload without a parent: the inflated root gets no parent-derived layout params and is
     * never attached.
     */
    @NonNull
    public static ProfileDlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileDlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root; attachment happens separately
        // below, and only when requested.
        View root = inflater.inflate(R.layout.profile_dl, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDlBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the missing view for the
        // message after the block.
        missingId: {
            // Lookups run in this fixed order, so only the view searched first is reported; for
            // example, a layout lacking both til_name and keyboard fails on til_name.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.til_number;
            TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilNumber == null) {
                break missingId;
            }
            id = R.id.til_issue_date;
            TextInputLayout tilIssueDate = ViewBindings.findChildViewById(rootView, id);
            if (tilIssueDate == null) {
                break missingId;
            }
            id = R.id.til_experience_start_date;
            TextInputLayout tilExperienceStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tilExperienceStartDate == null) {
                break missingId;
            }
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
            id = R.id.til_patronymic;
            TextInputLayout tilPatronymic = ViewBindings.findChildViewById(rootView, id);
            if (tilPatronymic == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.btn_accept;
            AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.keyboard;
            CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded; the root is cast to LinearLayout, so a
            // layout with another root type throws ClassCastException.
            return new ProfileDlBinding((LinearLayout) rootView, toolbar, tilNumber, tilIssueDate, tilExperienceStartDate, tilName, tilSurname, tilPatronymic, contentLayout, btnAccept, keyboard);
        }
        // Runs only after a break and converts the stored numeric id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
