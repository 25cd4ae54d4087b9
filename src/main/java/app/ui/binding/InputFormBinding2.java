/*
 * Binds the input_form_2 layout: a LinearLayout holding image, title and subtitle views, a
 * TextInputLayout, an avatar, a button and three included sub-layouts. bind looks up the nine ids
 * in order. For the included ones at footer, info and header, it finds the included root view and
 * builds a nested binding from it with ToolbarBinding, FullNameBinding and HelperTextBinding. The
 * first id that cannot be found aborts the whole bind with a NullPointerException naming it, so a
 * returned binding always has every field set.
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
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.input_form_2; bind stops at the first missing id.
 */
public final class InputFormBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the view found at R.id.footer, not the view itself.
     */
    @NonNull
    public final ToolbarBinding footer;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextInputLayout tilSnils;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final FullNameBinding info;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final HelperTextBinding header;

    private InputFormBinding2(@NonNull LinearLayout rootView, @NonNull ToolbarBinding footer, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextInputLayout tilSnils, @NonNull ImageView avatar, @NonNull FullNameBinding info, @NonNull AppCompatButton button, @NonNull HelperTextBinding header) {
        this.rootView = rootView;
        this.footer = footer;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tilSnils = tilSnils;
        this.avatar = avatar;
        this.info = info;
        this.button = button;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout's own root because attachToRoot is false. parent, if
        // given, only supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.input_form_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // The nested binding is built at once, before the remaining lookups. If a later id is
            // missing, it is discarded along with everything else when bind throws.
            ToolbarBinding footer = ToolbarBinding.bind(footerView);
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
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.til_snils;
            TextInputLayout tilSnils = ViewBindings.findChildViewById(rootView, id);
            if (tilSnils == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.info;
            View infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }
            // Same two-step pattern as footer: find the included root by id, then wrap it in its
            // own binding.
            FullNameBinding info = FullNameBinding.bind(infoView);
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            HelperTextBinding header = HelperTextBinding.bind(headerView);
            // Reached only after all nine ids have resolved; the root must be a LinearLayout or
            // the cast throws ClassCastException.
            return new InputFormBinding2((LinearLayout) rootView, footer, ivImage, tvTitle, tvSubtitle, tilSnils, avatar, info, button, header);
        }
        // id holds the last id tried. For example, if tv_subtitle was found but til_snils was not,
        // id is R.id.til_snils, and getResourceName renders it as package:id/til_snils for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
