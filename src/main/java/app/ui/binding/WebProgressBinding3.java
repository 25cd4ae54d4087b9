/*
 * Binds the web layout to a FrameLayout container, a circular progress indicator and a WebView
 * under a ConstraintLayout root. inflate creates the tree, attaches it if asked and calls bind.
 * bind checks container, progress and web in that order and throws a NullPointerException naming
 * the first id that does not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.syredex.android.R;

public final class WebProgressBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  public final CircularProgressIndicator progress;

  public final WebView webView;

  private WebProgressBinding3(ConstraintLayout rootView, FrameLayout container,
      CircularProgressIndicator progress, WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebProgressBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root joins it through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebProgressBinding3 bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Children are found by id anywhere below the root, so the WebView may sit inside container;
      // the binding does not check how the three views nest.
      return new WebProgressBinding3((ConstraintLayout) rootView, container, progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
