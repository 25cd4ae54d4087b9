/*
 * Binds a ConstraintLayout screen with a FrameLayout container, a ProgressBar and a WebView.
 * inflate builds the tree and hands its root to bind. bind looks the three up in order and returns
 * the binding, or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final WebView webView;

    private WebProgressBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ProgressBar progress, @NonNull WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root; the root is added to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(2131558589, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static WebProgressBinding bind(@NonNull View rootView) {
        // Each lookup passes its ID as a literal, and id is set to the same value first; both must
        // change together for the error to name the right view.
        int id = 2131362325;
        FrameLayout container = ViewBindings.findChildViewById(rootView, 2131362325);
        if (container != null) {
            id = 2131362916;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, 2131362916);
            if (progress != null) {
                id = 2131363646;
                // This WebView shares its ID with the WebView in WebFabBinding; each lookup
                // searches only its own root.
                WebView webView = ViewBindings.findChildViewById(rootView, 2131363646);
                if (webView != null) {
                    return new WebProgressBinding((ConstraintLayout) rootView, container, progress, webView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
