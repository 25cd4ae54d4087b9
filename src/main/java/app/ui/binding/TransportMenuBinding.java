/*
 * Binds an inflated dialog_transport_menu tree to typed fields: a close icon, a LinearLayout
 * primary button together with an icon, title and arrow, and a TextView used as a secondary
 * button. Both inflate overloads end in bind, which looks up the six ids in a fixed order and
 * throws NullPointerException with the resource name of the absent one. The one-argument inflate
 * uses no parent at all.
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
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.dialog_transport_menu; bind stops at the first missing id.
 */
public final class TransportMenuBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * A LinearLayout, so it can contain iconImage, titleText and ivArrow. That nesting is not
     * checked here, since every id is searched from the root's whole subtree.
     */
    @NonNull
    public final LinearLayout primaryButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView secondaryButton;

    private TransportMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull LinearLayout primaryButton, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull ImageView ivArrow, @NonNull TextView secondaryButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.ivArrow = ivArrow;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransportMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's own
        // layout_ attributes are dropped and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_transport_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransportMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id holding that lookup's id. For example, a layout
        // lacking only title_text reports R.id.title_text, even though close_button,
        // primary_button and icon_image were found.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.primary_button;
            LinearLayout primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed; the root must itself be a LinearLayout or
            // the cast throws ClassCastException.
            return new TransportMenuBinding((LinearLayout) rootView, closeButton, primaryButton, iconImage, titleText, ivArrow, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
