/*
 * Gives typed access to the close button, organization list and attach button of the
 * dialog_attach_sts_to_organization layout. Either inflate overload creates the tree and passes
 * its root to bind. bind looks each view up in a fixed order and stops at the first one it cannot
 * find. The binding only stores references and does not configure any view.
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
import androidx.recyclerview.widget.RecyclerView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.dialog_attach_sts_to_organization; bind stops at the first missing id.
 */
public final class AttachmentItem implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView organizationList;

    @NonNull
    public final AppCompatButton attachButton;

    private AttachmentItem(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView organizationList, @NonNull AppCompatButton attachButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.organizationList = organizationList;
        this.attachButton = attachButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttachmentItem inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachmentItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_attach_sts_to_organization, parent, false);
        // Adding the view here, rather than through inflate, keeps root pointing at the layout
        // root, which bind needs. parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttachmentItem bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a break out of the labelled block
        // leaves the missing view's id for the message after it.
        int id;
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.organization_list;
            RecyclerView organizationList = ViewBindings.findChildViewById(rootView, id);
            if (organizationList == null) {
                break missingId;
            }
            id = R.id.attach_button;
            AppCompatButton attachButton = ViewBindings.findChildViewById(rootView, id);
            if (attachButton == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new AttachmentItem((LinearLayout) rootView, closeButton, organizationList, attachButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
