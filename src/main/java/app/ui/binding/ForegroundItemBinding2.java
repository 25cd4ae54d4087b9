/*
 * Binds an item whose root is a ForegroundLinearLayout holding an icon and a label. bind checks
 * the two required children in order and throws for the first one absent. content is the root
 * itself, so the class exposes the same view under two names.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commit451.foregroundviews.ForegroundLinearLayout;

public final class ForegroundItemBinding2 implements ViewBinding {
    @NonNull
    private final ForegroundLinearLayout rootView;
    @NonNull
    public final ForegroundLinearLayout content;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;

    private ForegroundItemBinding2(
            @NonNull final ForegroundLinearLayout rootView,
            @NonNull final ForegroundLinearLayout content,
            @NonNull final ImageView iconView,
            @NonNull final TextView labelText
    ) {
        this.rootView = rootView;
        this.content = content;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ForegroundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForegroundItemBinding2 bind(@NonNull final View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails with a
        // ClassCastException before the missing-view check is reached.
        final ForegroundLinearLayout content = (ForegroundLinearLayout) rootView;
        // id is updated before each lookup, so the failure message names the first absent child. A
        // missing icon is reported even if the label is also missing.
        int id = 2131362654;
        final ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = 2131363528;
            final TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new ForegroundItemBinding2(
                        (ForegroundLinearLayout) rootView,
                        content,
                        iconView,
                        labelText
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
