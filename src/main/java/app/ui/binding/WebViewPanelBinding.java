/*
 * Binds the web_view_panel layout, whose root is a LinearLayout, to a web view, a button, two
 * floating action buttons, a frame, a footer layout, a progress bar and a nested ToolbarBinding.
 * inflate creates the layout detached, optionally adds it to the parent, and then calls bind. bind
 * resolves each id in declaration order. When it reaches the toolbar container it delegates to
 * ToolbarBinding.bind. The first missing id stops binding and produces an exception naming it.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class WebViewPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton button;

  public final FloatingActionButton fabPrimary;

  public final FloatingActionButton fabSecondary;

  public final FrameLayout frame;

  public final LinearLayout footerLayout;

  public final ProgressBar progress;

  /**
   * Nested binding built by ToolbarBinding.bind from the view with id toolbar.
   */
  public final ToolbarBinding panelBlock;

  public final WebView webView;

  private WebViewPanelBinding(LinearLayout rootView, AppCompatButton button,
      FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, FrameLayout frame,
      LinearLayout footerLayout, ProgressBar progress, ToolbarBinding panelBlock, WebView webView) {
    this.rootView = rootView;
    this.button = button;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.frame = frame;
    this.footerLayout = footerLayout;
    this.progress = progress;
    this.panelBlock = panelBlock;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebViewPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes root the layout's own LinearLayout, which bind
    // needs. Manual attachment follows only when requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.web_view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewPanelBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it always identifies the view whose
    // lookup failed.
    missingId: {
      id = R.id.panelButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fabPrimary;
      FloatingActionButton fabPrimary = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabPrimary == null) {
        break missingId;
      }

      id = R.id.fabSecondary;
      FloatingActionButton fabSecondary = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSecondary == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // footerLayout is cast to LinearLayout, so a view with this id of another type causes a
      // ClassCastException rather than the missing-view message.
      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Lookups search only below the given root, so this id resolves within the panel even if
      // other layouts use the same id name.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The nested bind runs as soon as the container is found. Anything it throws escapes before
      // webView is looked up.
      id = R.id.toolbar;
      View panelBlock = ViewBindings.findChildViewById(rootView, id);
      if (panelBlock == null) {
        break missingId;
      }
      ToolbarBinding panelBlockBinding = ToolbarBinding.bind(panelBlock);

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups have passed, unlike the
      // ConstraintLayout roots bound elsewhere.
      return new WebViewPanelBinding((LinearLayout) rootView, button, fabPrimary, fabSecondary,
          frame, footerLayout, progress, panelBlockBinding, webView);
    }
    // For example, if every view up to progress is present but toolbar is missing, the message
    // ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
