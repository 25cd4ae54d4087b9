/*
 * Binds an existing FrameLayout whose one required child is a header section, wrapped by
 * PolicyFullBinding.bind. There is no inflate, so bind is the only entry point, and it throws
 * naming the header ID when that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final PolicyFullBinding header;

    private FrameBinding(@NonNull FrameLayout rootView, @NonNull PolicyFullBinding header) {
        this.rootView = rootView;
        this.header = header;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView) {
        View viewHeader = ViewBindings.findChildViewById(rootView, 2131362129);
        if (viewHeader == null) {
            String missingId = rootView.getResources().getResourceName(2131362129);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The nested bind runs before the root cast, so its failures surface first; the
            // FrameLayout cast then throws ClassCastException for any other root type.
            PolicyFullBinding header = PolicyFullBinding.bind(viewHeader);
            return new FrameBinding((FrameLayout) rootView, header);
        }
    }
}
