/*
 * Binds the add_dl_popup layout. inflate creates the view tree and passes its root to bind. bind
 * looks up seven child ids in order and keeps them as final fields next to the FrameLayout root.
 * The lookup stops at the first absent id and puts its resource name into a NullPointerException,
 * so a returned binding has every field set. The fields are only references: showing or hiding
 * clProgress and wiring btnAddDl is left to whoever holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.add_dl_popup; bind stops at the first missing id.
 */
public final class AddDlPopupBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final Button btnAddDl;

    @NonNull
    public final ConstraintLayout clProgress;

    /**
     * Private, so a binding can only come from bind, where every argument has been checked for
     * null.
     */
    private AddDlPopupBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull ImageView ivBackground, @NonNull TextView tvClose, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull Button btnAddDl, @NonNull ConstraintLayout clProgress) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivBackground = ivBackground;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnAddDl = btnAddDl;
        this.clProgress = clProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddDlPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddDlPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. The view joins it solely
        // through addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.add_dl_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddDlPopupBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported. If both tv_title and btn_add_dl are
        // missing, the message names tv_title, because it is checked first.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }
            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }
            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.btn_add_dl;
            Button btnAddDl = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDl == null) {
                break missingId;
            }
            id = R.id.cl_progress;
            ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }
            // The cast assumes a FrameLayout root; any other root type throws ClassCastException
            // here.
            return new AddDlPopupBinding((FrameLayout) rootView, clContainer, ivBackground, tvClose, tvTitle, tvSubtitle, btnAddDl, clProgress);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // An id unknown to the resources would make this call throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
