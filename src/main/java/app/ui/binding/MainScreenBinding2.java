/*
 * Holds typed references to a screen rooted at a ConstraintLayout. The screen combines an included
 * state block, a frame container, an image, a circular progress indicator, a toolbar and a
 * WebView. The one-argument inflate delegates to the three-argument one with no parent; that one
 * inflates the layout resource, optionally attaches it and calls bind. bind resolves six children
 * by ID in a fixed order, wrapping the first in an ImageThreeTextBinding, and throws naming the
 * first one it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class MainScreenBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Binding for the included layout. It is created from the view found under the include's ID,
     * before any other lookup runs.
     */
    @NonNull
    public final ImageThreeTextBinding includedState;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    private MainScreenBinding2(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageThreeTextBinding includedState,
            @NonNull final FrameLayout container,
            @NonNull final ImageView imageView,
            @NonNull final CircularProgressIndicator progressIndicator,
            @NonNull final Toolbar toolbar,
            @NonNull final WebView webView
    ) {
        this.rootView = rootView;
        this.includedState = includedState;
        this.container = container;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent. The result is not attached and gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static MainScreenBinding2 inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding2 inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated with attachToParent false, so parent only shapes the layout parameters.
        // Attaching is done explicitly below, which requires a non-null parent.
        final View root = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding2 bind(@NonNull final View rootView) {
        // id tracks the lookup in progress. For example, if the included state and container are
        // found but the image is not, id holds the image's ID and the throw below reports that
        // resource name.
        int id = 2131362101;
        final View includedState = ViewBindings.findChildViewById(rootView, id);
        if (includedState != null) {
            // The nested bind runs immediately. An error inside the included layout is therefore
            // raised from ImageThreeTextBinding before the remaining children are checked.
            final ImageThreeTextBinding binding = ImageThreeTextBinding.bind(includedState);
            id = 2131362343;
            final FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = 2131362501;
                final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = 2131362931;
                    final CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                    if (progressIndicator != null) {
                        // Toolbar lookups in FormBinding3 and TabsBinding2 use this same ID. Each
                        // of those bindings searches only its own root.
                        id = 2131363191;
                        final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = 2131363646;
                            final WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                            if (webView != null) {
                                // The root is cast only at construction, after every lookup has
                                // succeeded.
                                return new MainScreenBinding2(
                                        (ConstraintLayout) rootView,
                                        binding,
                                        container,
                                        imageView,
                                        progressIndicator,
                                        toolbar,
                                        webView
                                );
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
