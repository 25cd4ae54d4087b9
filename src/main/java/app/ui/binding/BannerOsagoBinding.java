/*
 * Exposes the image, two badges, title, subtitle and two buttons of banner_galmelor_item as typed
 * fields. Both inflate overloads end in bind, which walks seven ids in a fixed sequence. Each id
 * is recorded in id before its lookup, so a failed lookup can be reported by name. All fields are
 * final and set once by the private constructor.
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
 * Holds the views of R.layout.banner_galmelor_item; bind stops at the first missing id.
 */
public final class BannerOsagoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView badgeFirst;

    @NonNull
    public final TextView badgeSecond;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    private BannerOsagoBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView badgeFirst, @NonNull TextView badgeSecond, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button firstButton, @NonNull Button secondButton) {
        this.rootView = rootView;
        this.image = image;
        this.badgeFirst = badgeFirst;
        this.badgeSecond = badgeSecond;
        this.title = title;
        this.subtitle = subtitle;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerOsagoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a detached root: with no parent there are no layout params from
        // a parent and nothing to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerOsagoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so inflation can build layout params for it. Attaching is done
        // separately so root stays the layout's own root; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.banner_galmelor_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerOsagoBinding bind(@NonNull View rootView) {
        // A null result from any lookup breaks out of the labelled block with id still set to that
        // lookup's id. The code after the block turns that id into the exception.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.badge_first;
            TextView badgeFirst = ViewBindings.findChildViewById(rootView, id);
            if (badgeFirst == null) {
                break missingId;
            }
            id = R.id.badge_second;
            TextView badgeSecond = ViewBindings.findChildViewById(rootView, id);
            if (badgeSecond == null) {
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
            id = R.id.first_button;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.second_button;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            // Only reached when all seven views were found. A root that is not a LinearLayout
            // fails here with ClassCastException.
            return new BannerOsagoBinding((LinearLayout) rootView, image, badgeFirst, badgeSecond, title, subtitle, firstButton, secondButton);
        }
        // For example, a layout without badge_second stops at the third lookup, and the message
        // ends in id/badge_second.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
