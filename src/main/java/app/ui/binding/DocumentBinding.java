/*
 * Holds the toolbar, WebView and loading ProgressBar of the fragment_document layout. Callers
 * either inflate the layout with a parent and attach flag or pass an existing root to bind; either
 * way bind resolves toolbar, web_view and pb_loading in that order and only then constructs the
 * holder. A missing id ends the process with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.fragment_document; bind stops at the first missing id.
 */
public final class DocumentBinding implements ViewBinding {

    /**
     * Returned by getRoot; the root passed to bind must be a LinearLayout for the final cast to
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * Looked up last, after webView, so a layout lacking both web_view and pb_loading reports
     * web_view.
     */
    @NonNull
    public final ProgressBar pbLoading;

    private DocumentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView webView, @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params since attachToRoot is false; addView attaches the
        // root afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so breaking on a null result leaves id naming exactly
        // the view that was not found and skips the constructor.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            // Reached only after all three lookups return non-null views.
            return new DocumentBinding((LinearLayout) rootView, toolbar, webView, pbLoading);
        }
        // getResourceName turns the failing id into its package:id/name form, e.g. ending in
        // id/pb_loading when only the progress bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
