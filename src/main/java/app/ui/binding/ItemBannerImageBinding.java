/*
 * Binds the item_banner_image layout, a FrameLayout root with one ImageView and one TextView,
 * through either inflate overload or directly from an existing view via bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.item_banner_image; bind stops at the first missing id.
 */
public final class ItemBannerImageBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView tvErid;

    private ItemBannerImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView tvErid) {
        this.rootView = rootView;
        this.image = image;
        this.tvErid = tvErid;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater applies no layout params from the root element's layout
        // attributes; whoever adds the view later supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerImageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run image first, then tv_erid. A break after either one skips the constructor,
        // with id naming the view that was not found.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.tv_erid;
            TextView tvErid = ViewBindings.findChildViewById(rootView, id);
            if (tvErid == null) {
                break missingId;
            }
            // The cast needs the root to be a FrameLayout; any other root type throws
            // ClassCastException here rather than the NullPointerException below.
            return new ItemBannerImageBinding((FrameLayout) rootView, image, tvErid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
