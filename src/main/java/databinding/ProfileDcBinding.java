/*
 * Binds the profile_dc form layout: a toolbar, two text input layouts for the number and issue
 * date, a content layout and an accept button. Both inflate overloads end in bind. bind walks the
 * ids in field order, keeps the last attempted id in a local, and on the first missing view leaves
 * a labeled block to throw a NullPointerException naming that id.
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
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.profile_dc; bind stops at the first missing id.
 */
public final class ProfileDcBinding implements ViewBinding {

    /**
     * bind casts the bound view to LinearLayout and returns it unchanged through getRoot;
     * contentLayout is a different, inner view.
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
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatButton btnAccept;

    private ProfileDcBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextInputLayout tilNumber, @NonNull TextInputLayout tilIssueDate, @NonNull LinearLayout contentLayout, @NonNull AppCompatButton btnAccept) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilNumber = tilNumber;
        this.tilIssueDate = tilIssueDate;
        this.contentLayout = contentLayout;
        this.btnAccept = btnAccept;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileDcBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload cannot attach, so the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileDcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the layout root as the value given to bind; passing
        // attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.profile_dc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDcBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block with id set to the lookup that failed; a full run returns
        // from inside it, so the code after the block runs only on a missing view.
        missingId: {
            // Lookups run in this fixed order, so with toolbar and btn_accept both missing, only
            // toolbar is reported.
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
            // Any view of an unexpected class has already failed with ClassCastException at its
            // assignment above.
            return new ProfileDcBinding((LinearLayout) rootView, toolbar, tilNumber, tilIssueDate, contentLayout, btnAccept);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
