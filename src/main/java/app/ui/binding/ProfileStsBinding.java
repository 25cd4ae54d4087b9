/*
 * Exposes the views of profile_sts: a toolbar, ten text input fields, the ivClearModel image view,
 * a content container, an accept button and a custom keyboard view. inflate builds the tree
 * detached, attaches it on request and passes it to bind. bind resolves fifteen children in
 * declaration order and constructs the binding only when every lookup succeeds; the first absent
 * id stops the search and is reported by resource name in a NullPointerException. It uses several
 * of the same id constants as ProfileDlBinding, such as toolbar, til_number and keyboard, plus six
 * of its own.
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
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.profile_sts; bind stops at the first missing id.
 */
public final class ProfileStsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextInputLayout tilNumber;

    @NonNull
    public final TextInputLayout tilIssueDate;

    @NonNull
    public final TextInputLayout tilVin;

    @NonNull
    public final TextInputLayout tilBodyNumber;

    @NonNull
    public final TextInputLayout tilEnginePower;

    @NonNull
    public final TextInputLayout tilModel;

    /**
     * This image view sits among the input fields, but bind treats it as required like the rest,
     * so the layout must contain iv_clear_model.
     */
    @NonNull
    public final ImageView ivClearModel;

    @NonNull
    public final TextInputLayout tilAddress;

    @NonNull
    public final TextInputLayout tilSurname;

    @NonNull
    public final TextInputLayout tilName;

    @NonNull
    public final TextInputLayout tilPatronymic;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatButton btnAccept;

    /**
     * The lookup's generic return type assigns the project widget without an explicit cast; a view
     * of another class under this id fails with ClassCastException at that assignment.
     */
    @NonNull
    public final CustomKeyboardView keyboard;

    private ProfileStsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilNumber, @NonNull TextInputLayout tilIssueDate, @NonNull TextInputLayout tilVin, @NonNull TextInputLayout tilBodyNumber, @NonNull TextInputLayout tilEnginePower, @NonNull TextInputLayout tilModel, @NonNull ImageView ivClearModel, @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilSurname, @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPatronymic, @NonNull LinearLayout contentLayout, @NonNull AppCompatButton btnAccept, @NonNull CustomKeyboardView keyboard) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilNumber = tilNumber;
        this.tilIssueDate = tilIssueDate;
        this.tilVin = tilVin;
        this.tilBodyNumber = tilBodyNumber;
        this.tilEnginePower = tilEnginePower;
        this.tilModel = tilModel;
        this.ivClearModel = ivClearModel;
        this.tilAddress = tilAddress;
        this.tilSurname = tilSurname;
        this.tilName = tilName;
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

    @NonNull
    public static ProfileStsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileStsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching inside inflate would make the inflater return the parent, so false is passed
        // and attachment is done below.
        View root = inflater.inflate(R.layout.profile_sts, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileStsBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: every failed lookup breaks out with id still naming the view it searched
        // for.
        missingId: {
            // Order matters only for reporting; with both the toolbar and the keyboard absent, the
            // message names toolbar because it is checked first.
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
            id = R.id.til_vin;
            TextInputLayout tilVin = ViewBindings.findChildViewById(rootView, id);
            if (tilVin == null) {
                break missingId;
            }
            id = R.id.til_body_number;
            TextInputLayout tilBodyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilBodyNumber == null) {
                break missingId;
            }
            id = R.id.til_engine_power;
            TextInputLayout tilEnginePower = ViewBindings.findChildViewById(rootView, id);
            if (tilEnginePower == null) {
                break missingId;
            }
            id = R.id.til_model;
            TextInputLayout tilModel = ViewBindings.findChildViewById(rootView, id);
            if (tilModel == null) {
                break missingId;
            }
            // Checked between til_model and til_address, matching the field order of the
            // constructor.
            id = R.id.iv_clear_model;
            ImageView ivClearModel = ViewBindings.findChildViewById(rootView, id);
            if (ivClearModel == null) {
                break missingId;
            }
            id = R.id.til_address;
            TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
            if (tilAddress == null) {
                break missingId;
            }
            id = R.id.til_surname;
            TextInputLayout tilSurname = ViewBindings.findChildViewById(rootView, id);
            if (tilSurname == null) {
                break missingId;
            }
            id = R.id.til_name;
            TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
            if (tilName == null) {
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
            // Fifteen child references plus the cast root. The compiler checks the argument order
            // only by type, so swapping two TextInputLayout arguments would still compile.
            return new ProfileStsBinding((LinearLayout) rootView, toolbar, tilNumber, tilIssueDate, tilVin, tilBodyNumber, tilEnginePower, tilModel, ivClearModel, tilAddress, tilSurname, tilName, tilPatronymic, contentLayout, btnAccept, keyboard);
        }
        // Reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
