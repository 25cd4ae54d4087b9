/*
 * Holds the views of the web screen layout so callers reach them as fields instead of looking them
 * up. inflate builds the layout and passes its root to bind. bind finds each required child by id
 * in a fixed order and builds the holder, or throws on the first one that is absent. The root must
 * be a FrameLayout. The error area is an included layout, so it is held as its own nested binding
 * rather than as a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ImageThreeTextBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.syredex.android.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageThreeTextBinding errorView;

  @NonNull
  public final FrameLayout flBackArrowClickArea;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull FrameLayout rootView, @NonNull ImageThreeTextBinding errorView,
      @NonNull FrameLayout flBackArrowClickArea, @NonNull FrameLayout flProgress,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.flBackArrowClickArea = flBackArrowClickArea;
    this.flProgress = flProgress;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand, because inflating with attach set to
    // true would return the parent instead of this layout's root. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the labelled block
    // reports exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The found view is the root of an included layout, so it is wrapped in that layout's own
      // binding rather than stored directly.
      ImageThreeTextBinding binding_errorView = ImageThreeTextBinding.bind(errorView);

      id = R.id.flBackArrowClickArea;
      FrameLayout flBackArrowClickArea = ViewBindings.findChildViewById(rootView, id);
      if (flBackArrowClickArea == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new WebViewBinding((FrameLayout) rootView, binding_errorView, flBackArrowClickArea,
          flProgress, refreshLayout, webView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, which makes
    // the message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
