/*
 * Binds the coordinator_main layout, whose root is a CoordinatorLayout, to typed fields: its app
 * bar, collapsing toolbar, two frame containers, tabs, toolbar, a text view, a pager and three
 * included sub-layouts. For each included block, bind finds the container view by id and delegates
 * to that block's own bind, then stores the nested binding instead of the raw view. Lookups run in
 * a fixed order, and the first absent id aborts the whole bind with an exception naming it.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class CoordinatorMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FrameLayout fragmentContainer;

  public final FrameLayout secondaryContainer;

  /**
   * Nested binding produced by HeaderBlockBinding.bind on the view with id headerBlock. The
   * block's inner views are reached through it.
   */
  public final HeaderBlockBinding headerBlock;

  public final FabMenuBinding footerBlock;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  /**
   * Filled from the view whose id is title, not from an id named badge.
   */
  public final TextView badge;

  public final ShimmerCardBinding bottomBlock;

  public final ViewPager pager;

  private CoordinatorMainBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, FrameLayout fragmentContainer,
      FrameLayout secondaryContainer, HeaderBlockBinding headerBlock, FabMenuBinding footerBlock,
      TabLayout tabs, Toolbar toolbar, TextView badge, ShimmerCardBinding bottomBlock,
      ViewPager pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.fragmentContainer = fragmentContainer;
    this.secondaryContainer = secondaryContainer;
    this.headerBlock = headerBlock;
    this.footerBlock = footerBlock;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.badge = badge;
    this.bottomBlock = bottomBlock;
    this.pager = pager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root. A non-null parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.coordinator_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorMainBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.secondary_container;
      FrameLayout secondaryContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      // The nested bind runs right after its container is found. Anything it throws escapes from
      // this method before footerBlock, tabs and the later ids are checked.
      id = R.id.headerBlock;
      View headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      HeaderBlockBinding headerBlockBinding = HeaderBlockBinding.bind(headerBlock);

      id = R.id.footerBlock;
      View footerBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }
      FabMenuBinding footerBlockBinding = FabMenuBinding.bind(footerBlock);

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Follows the same two-step pattern: locate the container by id, then let
      // ShimmerCardBinding.bind resolve what is inside it.
      id = R.id.bottomBlock;
      View bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }
      ShimmerCardBinding bottomBlockBinding = ShimmerCardBinding.bind(bottomBlock);

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all lookups have passed, so a wrongly
      // typed root surfaces as a ClassCastException at this point.
      return new CoordinatorMainBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          fragmentContainer, secondaryContainer, headerBlockBinding, footerBlockBinding, tabs,
          toolbar, badge, bottomBlockBinding, pager);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. With
    // app_bar and collapsing_toolbar present but fragment_container absent, the message names
    // fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
