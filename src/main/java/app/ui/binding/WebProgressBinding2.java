/*
 * Binds a ConstraintLayout holding a WebView, a progress bar, a divider view and a constraint
 * Group, each exposed as a final field. inflate builds the tree from a layout resource before
 * calling bind. bind runs ordered null checks and throws, naming the first absent child. The
 * progress bar and WebView ids match those in WebPageBinding, but each lookup only searches below
 * its own root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class WebProgressBinding2 implements ViewBinding {
    public final Group group;

    public final ProgressBar progressBar;

    public final View divider;

    public final WebView webView;

    private WebProgressBinding2(ConstraintLayout rootParam, Group groupParam,
            ProgressBar progressBarParam, View dividerParam,
            WebView webViewParam) {
        root = rootParam;
        group = groupParam;
        progressBar = progressBarParam;
        divider = dividerParam;
        webView = webViewParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static WebProgressBinding2 bind(View rootView) {
        var id = 2131362388;
        // The Group only controls other views, yet it is required here. Without it, bind fails
        // before the progress bar is even checked.
        var group = (Group) ViewBindings.findChildViewById(rootView, 2131362388);
        if (group != null) {
            id = 2131362916;
            var progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362916);
            if (progressBar != null) {
                id = 2131363608;
                // The divider is kept as a plain View with no cast, so any view type under this id
                // meets the check.
                var divider = ViewBindings.findChildViewById(rootView, 2131363608);
                if (divider != null) {
                    id = 2131363646;
                    var webView = (WebView) ViewBindings.findChildViewById(rootView, 2131363646);
                    if (webView != null) {
                        return new WebProgressBinding2((ConstraintLayout) rootView, group, progressBar, divider, webView);
                    }
                }
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebProgressBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. When attachToParent is
        // true, addView needs a non-null parent, and bind then validates the new tree.
        var root = inflater.inflate(2131558655, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private final ConstraintLayout root;
}
