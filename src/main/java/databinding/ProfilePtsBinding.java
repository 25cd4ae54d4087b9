/*
 * Binds the profile_pts form layout: a toolbar, eight text input layouts, a content layout, an
 * accept button and a custom keyboard view. The one-argument inflate delegates with no parent,
 * inflate always inflates detached and optionally attaches, and both paths end in bind. bind looks
 * the ids up one by one in field order, storing each in a shared local before the lookup. The
 * first null result leaves a labeled block, and the code after it throws a NullPointerException
 * naming that stored id. A returned binding therefore always has all twelve child fields set, plus
 * the root.
 */
package databinding;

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
 * Holds the views of R.layout.profile_pts; bind stops at the first missing id.
 */
public final class ProfilePtsBinding implements ViewBinding {

    /**
     * The same view that was passed to bind, cast to LinearLayout; contentLayout is a separate
     * inner view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The eight TextInputLayout fields are looked up in declaration order, from tilNumber through
     * tilUnladenWeight, and that order decides which id is reported when several are missing.
     */
    @NonNull
    public final TextInputLayout tilNumber;

    @NonNull
    public final TextInputLayout tilIssueDate;

    @NonNull
    public final TextInputLayout tilEngineModel;

    @NonNull
    public final TextInputLayout tilEngineNumber;

    @NonNull
    public final TextInputLayout tilColor;

    @NonNull
    public final TextInputLayout tilEngineVolume;

    @NonNull
    public final TextInputLayout tilGrossWeight;

    @NonNull
    public final TextInputLayout tilUnladenWeight;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatButton btnAccept;

    /**
     * Typed as CustomKeyboardView, so the view with this id must be of that class or its
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CustomKeyboardView keyboard;

    private ProfilePtsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilNumber, @NonNull TextInputLayout tilIssueDate, @NonNull TextInputLayout tilEngineModel, @NonNull TextInputLayout tilEngineNumber, @NonNull TextInputLayout tilColor, @NonNull TextInputLayout tilEngineVolume, @NonNull TextInputLayout tilGrossWeight, @NonNull TextInputLayout tilUnladenWeight, @NonNull LinearLayout contentLayout, @NonNull AppCompatButton btnAccept, @NonNull CustomKeyboardView keyboard) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilNumber = tilNumber;
        this.tilIssueDate = tilIssueDate;
        this.tilEngineModel = tilEngineModel;
        this.tilEngineNumber = tilEngineNumber;
        this.tilColor = tilColor;
        this.tilEngineVolume = tilEngineVolume;
        this.tilGrossWeight = tilGrossWeight;
        this.tilUnladenWeight = tilUnladenWeight;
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
    public static ProfilePtsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent is acceptable only here or with attachToParent false; the three-argument
        // form calls addView on parent when asked to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view afterwards keeps the layout root as the value
        // bind receives.
        View root = inflater.inflate(R.layout.profile_pts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePtsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress, so on a break it names exactly the view that was
        // missing; only a full run reaches the return inside the block.
        missingId: {
            // Example: if both til_color and keyboard are absent, the walk stops at til_color, the
            // sixth lookup, and keyboard is never checked.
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
            id = R.id.til_engine_model;
            TextInputLayout tilEngineModel = ViewBindings.findChildViewById(rootView, id);
            if (tilEngineModel == null) {
                break missingId;
            }
            id = R.id.til_engine_number;
            TextInputLayout tilEngineNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilEngineNumber == null) {
                break missingId;
            }
            id = R.id.til_color;
            TextInputLayout tilColor = ViewBindings.findChildViewById(rootView, id);
            if (tilColor == null) {
                break missingId;
            }
            id = R.id.til_engine_volume;
            TextInputLayout tilEngineVolume = ViewBindings.findChildViewById(rootView, id);
            if (tilEngineVolume == null) {
                break missingId;
            }
            id = R.id.til_gross_weight;
            TextInputLayout tilGrossWeight = ViewBindings.findChildViewById(rootView, id);
            if (tilGrossWeight == null) {
                break missingId;
            }
            id = R.id.til_unladen_weight;
            TextInputLayout tilUnladenWeight = ViewBindings.findChildViewById(rootView, id);
            if (tilUnladenWeight == null) {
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
            // The last lookup; only when this one also succeeds does control reach the constructor
            // call.
            id = R.id.keyboard;
            CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }
            // By this point every local is non-null, which the @NonNull fields rely on.
            return new ProfilePtsBinding((LinearLayout) rootView, toolbar, tilNumber, tilIssueDate, tilEngineModel, tilEngineNumber, tilColor, tilEngineVolume, tilGrossWeight, tilUnladenWeight, contentLayout, btnAccept, keyboard);
        }
        // Reached only through a break; the message is the fixed prefix followed by the missing
        // id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
