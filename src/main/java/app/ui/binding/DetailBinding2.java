/*
 * Collects the views of the detail_2 layout, three of which are wrapped in their own binding
 * classes: the footer in ToolbarBinding, the content in PassportFormBinding and the header in
 * HelperTextBinding. bind finds each child of the root in a fixed order; for a wrapped part it
 * first checks that the container view exists and then hands it to that class's bind. Nothing here
 * catches exceptions, so anything thrown by a nested bind propagates straight out of this one. The
 * instance is built only after all seven lookups succeed.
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
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.detail_2; bind stops at the first missing id.
 */
public final class DetailBinding2 implements ViewBinding {

    /**
     * The bound root, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the view found under id footer; it is built by ToolbarBinding.bind before any of the
     * later ids are looked up.
     */
    @NonNull
    public final ToolbarBinding footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Wraps the view found under id content, built by PassportFormBinding.bind.
     */
    @NonNull
    public final PassportFormBinding content;

    @NonNull
    public final AppCompatButton button;

    /**
     * Wraps the view found under id header, built by HelperTextBinding.bind as the last step
     * before construction.
     */
    @NonNull
    public final HelperTextBinding header;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every
     * parameter.
     */
    private DetailBinding2(@NonNull LinearLayout rootView, @NonNull ToolbarBinding footer, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull PassportFormBinding content, @NonNull AppCompatButton button, @NonNull HelperTextBinding header) {
        this.rootView = rootView;
        this.footer = footer;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.button = button;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.detail_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.footer;
            // Looked up as a plain View because only its presence is checked here; the typed
            // wrapper comes from ToolbarBinding.bind on the next line.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Runs before the icon lookup, so whatever ToolbarBinding.bind throws reaches the
            // caller even if a later id such as icon is also missing.
            ToolbarBinding footer = ToolbarBinding.bind(footerView);
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.content;
            // Same pattern as footer: existence is checked here, then the view goes to
            // PassportFormBinding.bind.
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            PassportFormBinding content = PassportFormBinding.bind(contentView);
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.header;
            // header is checked last: e.g. with content present but header missing,
            // PassportFormBinding.bind has already run on the content view before the
            // NullPointerException below is thrown.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            HelperTextBinding header = HelperTextBinding.bind(headerView);
            return new DetailBinding2((LinearLayout) rootView, footer, icon, title, subtitle, content, button, header);
        }
        // id holds the lookup that returned null; getResourceName turns it into the
        // package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
