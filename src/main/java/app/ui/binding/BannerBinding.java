/*
 * Turns the banner layout into an object whose fields are its title, subtitle, close icon, erid
 * text and two action buttons. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind. bind searches the root's descendants for six ids in order and either returns
 * a fully populated binding or throws before any binding exists, so a caller never sees a partly
 * filled one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.banner; bind stops at the first missing id.
 */
public final class BannerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvErid;

    @NonNull
    public final Button btnMainAction;

    @NonNull
    public final Button btnSecondaryAction;

    private BannerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull ImageView ivClose, @NonNull TextView tvErid, @NonNull Button btnMainAction, @NonNull Button btnSecondaryAction) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ivClose = ivClose;
        this.tvErid = tvErid;
        this.btnMainAction = btnMainAction;
        this.btnSecondaryAction = btnSecondaryAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner, parent, false);
        // parent.addView runs after inflation rather than through attachToRoot, because inflate
        // with attachToRoot true would return parent and bind would then search the wrong tree.
        // parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // Lookup order decides which id the error names: if both tv_subtitle and btn_main_action
        // are missing, the message names tv_subtitle, the earlier one.
        int id;
        missingId: {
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
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_erid;
            TextView tvErid = ViewBindings.findChildViewById(rootView, id);
            if (tvErid == null) {
                break missingId;
            }
            id = R.id.btn_main_action;
            Button btnMainAction = ViewBindings.findChildViewById(rootView, id);
            if (btnMainAction == null) {
                break missingId;
            }
            id = R.id.btn_secondary_action;
            Button btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondaryAction == null) {
                break missingId;
            }
            // The cast requires the banner layout's root element to be a LinearLayout.
            return new BannerBinding((LinearLayout) rootView, tvTitle, tvSubtitle, ivClose, tvErid, btnMainAction, btnSecondaryAction);
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // "Missing required view with ID: <package>:id/iv_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
