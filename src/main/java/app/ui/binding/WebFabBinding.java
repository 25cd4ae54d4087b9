/*
 * Binds a ConstraintLayout screen holding a FloatingActionButton, a ProgressBar, a nested toolbar
 * panel and a WebView. inflate creates the tree and passes its root to bind. bind looks up the
 * children in order and wraps the panel view with ToolbarBinding.bind. It returns the binding, or
 * throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WebFabBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ToolbarBinding panel;

    @NonNull
    public final WebView webView;

    private WebFabBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab, @NonNull ProgressBar progress, @NonNull ToolbarBinding panel, @NonNull WebView webView) {
        this.rootView = rootView;
        this.fab = fab;
        this.progress = progress;
        this.panel = panel;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not parent, because attachToRoot is false; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(2131558646, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static WebFabBinding bind(@NonNull View rootView) {
        // id starts at the button's ID and is reassigned before each later lookup, so the throw
        // below names whichever view came back null. For example, it names 2131362931 when only
        // the progress bar is absent.
        int id = 2131362300;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            id = 2131362931;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                id = 2131363191;
                View viewPanel = ViewBindings.findChildViewById(rootView, id);
                if (viewPanel != null) {
                    // The panel's own bind runs before the WebView lookup, so a failure inside the
                    // panel is raised even if the WebView is also missing.
                    ToolbarBinding panel = ToolbarBinding.bind(viewPanel);
                    id = 2131363646;
                    WebView webView = ViewBindings.findChildViewById(rootView, id);
                    if (webView != null) {
                        return new WebFabBinding((ConstraintLayout) rootView, fab, progress, panel, webView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
