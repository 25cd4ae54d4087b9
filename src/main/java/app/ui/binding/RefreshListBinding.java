/*
 * Binds a list screen under a CoordinatorLayout root: an app bar with a toolbar, a pull-to-refresh
 * layout, a recycler view, a Group, a title text and three included sub-layouts. inflate creates
 * the layout and passes the root to bind, which looks up each view by id in order. For each
 * included sub-layout, bind first finds that sub-layout's root view and then hands it to the
 * sub-layout's own bind. A missing view, whether direct or an included root, ends bind with an
 * exception naming its resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class RefreshListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final Toolbar toolbar;

  public final AppBarLayout appBarLayout;

  /**
   * A nested binding that ButtonCardBinding.bind builds from the included view with its id; the
   * views inside it are reached through this object.
   */
  public final ButtonCardBinding headerBinding;

  public final SummaryBinding footerBinding;

  public final Group group;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView titleView;

  public final ShimmerCardBinding contentBinding;

  private RefreshListBinding(CoordinatorLayout rootView, Toolbar toolbar,
      AppBarLayout appBarLayout, ButtonCardBinding headerBinding,
      SummaryBinding footerBinding, Group group, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView titleView, ShimmerCardBinding contentBinding) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.group = group;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.contentBinding = contentBinding;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is this layout's root; attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(2131558564, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361930;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131361931;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // An alias of the root that serves only as the search scope for the included header; the
      // lookup is still made from rootView.
      View headerBinding = rootView;
      // Set before the lookup so that a missing include reports the include's own id, not an id
      // from inside it.
      id = 2131362090;
      ButtonCardBinding buttonCardBinding;
      {
        // Only the included view's root is checked here; whatever that sub-layout's bind requires
        // is checked inside that call, and an exception from it propagates out of this method
        // unchanged.
        View binding = ViewBindings.findChildViewById(headerBinding, id);
        if (binding == null) {
          break missingId;
        }

        buttonCardBinding = ButtonCardBinding.bind(binding);
      }

      View footerBinding = rootView;
      id = 2131362102;
      SummaryBinding summaryBinding;
      {
        View binding = ViewBindings.findChildViewById(footerBinding, id);
        if (binding == null) {
          break missingId;
        }

        summaryBinding = SummaryBinding.bind(binding);
      }

      id = 2131362378;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362998;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363101;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363516;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Same pattern as the header and footer: find the included root by id, then delegate to
      // ShimmerCardBinding.bind.
      View contentBinding = rootView;
      id = 2131363586;
      ShimmerCardBinding shimmerCardBinding;
      {
        View binding = ViewBindings.findChildViewById(contentBinding, id);
        if (binding == null) {
          break missingId;
        }

        shimmerCardBinding = ShimmerCardBinding.bind(binding);
      }

      // Reached only after all direct lookups and the three nested binds succeeded; the root is
      // cast to CoordinatorLayout here.
      return new RefreshListBinding((CoordinatorLayout) rootView, toolbar, appBarLayout,
          buttonCardBinding, summaryBinding, group, recyclerView, refreshLayout, titleView,
          shimmerCardBinding);
    }
    // id holds the last value assigned, which for a missing included layout is that layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
