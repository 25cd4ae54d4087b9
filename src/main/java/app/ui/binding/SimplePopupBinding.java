/*
 * Binds simple_popup to a holder of two images, a title and a body text and an action button under
 * a root LinearLayout. The one-argument inflate delegates with no parent; the three-argument one
 * inflates unattached, optionally adds to the parent, then calls bind. bind finds the five ids in
 * a fixed order and returns only when all of them exist.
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
 * Holds the views of R.layout.simple_popup; bind stops at the first missing id.
 */
public final class SimplePopupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as an ImageView, so the view under btn_close must be an ImageView or a subclass, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final Button btnAction;

    private SimplePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvText, @NonNull Button btnAction) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvText = tvText;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimplePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: default layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimplePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the parent only gives layout params and the attach is done just
        // below.
        View root = inflater.inflate(R.layout.simple_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimplePopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order sets which id the error names: if iv_image and btn_action are both missing,
            // the message names iv_image, since the break comes at the first failed check.
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new SimplePopupBinding((LinearLayout) rootView, btnClose, ivImage, tvTitle, tvText, btnAction);
        }
        // getResourceName renders the failing id as package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
