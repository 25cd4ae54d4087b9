/*
 * Binds a ConstraintLayout screen with a WebView, a toolbar, a progress bar and an image, and
 * exposes each as a final field. inflate builds the tree from a layout resource and passes it to
 * bind. bind checks the four children in order and throws, naming the first one absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebPageBinding implements ViewBinding {
    public final ImageView imageView;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    public final WebView webView;

    private WebPageBinding(ConstraintLayout rootParam,
            ImageView imageViewParam, ProgressBar progressBarParam,
            Toolbar toolbarParam, WebView webViewParam) {
        root = rootParam;
        imageView = imageViewParam;
        progressBar = progressBarParam;
        toolbar = toolbarParam;
        webView = webViewParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static WebPageBinding bind(View rootView) {
        // The lookup order is image, progress bar, toolbar, then web view. If both the progress
        // bar and the web view are absent, the error names the progress bar because it is checked
        // first.
        var id = 2131362501;
        var imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362501);
        if (imageView != null) {
            id = 2131362916;
            var progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362916);
            if (progressBar != null) {
                id = 2131363191;
                var toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131363191);
                if (toolbar != null) {
                    id = 2131363646;
                    // The WebView is found like any other child; bind only casts it and does no
                    // further WebView setup.
                    var webView = (WebView) ViewBindings.findChildViewById(rootView, 2131363646);
                    if (webView != null) {
                        return new WebPageBinding((ConstraintLayout) rootView, imageView, progressBar, toolbar, webView);
                    }
                }
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. When attachToParent is
        // true, addView needs a non-null parent.
        var root = inflater.inflate(2131558654, parent, false);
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
