/*
 * Binds the user_transfer_process layout: a cancel button, a loading progress bar, an error image
 * and a status text. inflate inflates detached, optionally adds the view to the parent, and passes
 * it to bind. bind looks up the four ids in field order, records each in a shared local before its
 * lookup, and on the first missing view leaves a labeled block to throw a NullPointerException
 * naming that id. A returned binding therefore has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.user_transfer_process; bind stops at the first missing id.
 */
public final class UserTransferProcessBinding implements ViewBinding {

    /**
     * The bound view cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final TextView statusText;

    private UserTransferProcessBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull ProgressBar pbLoading, @NonNull ImageView ivError, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.pbLoading = pbLoading;
        this.ivError = ivError;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserTransferProcessBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full form with a null parent and attachToParent false, the only combination
        // where a null parent cannot reach addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserTransferProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so bind always receives the layout root instead of
        // the parent.
        View root = inflater.inflate(R.layout.user_transfer_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserTransferProcessBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks here with id naming it; a complete run returns from inside, so
        // the code after the block runs only on failure.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            // Any child of an unexpected class has already thrown ClassCastException at its
            // assignment.
            return new UserTransferProcessBinding((LinearLayout) rootView, cancelButton, pbLoading, ivError, statusText);
        }
        // Example: if cancel_button is missing, the first check breaks, pb_loading, iv_error and
        // status_text are never looked up, and the message names cancel_button's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
