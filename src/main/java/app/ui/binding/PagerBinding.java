/*
 * Binds the pager layout into a toolbar, a floating action button, a ViewPagerIndicator and a
 * ViewPager under a ConstraintLayout root. inflate creates the tree, attaches it only on request,
 * and delegates to bind. bind resolves the four ids in that order and throws on the first absent
 * one. The binding only finds the views; it does not link the indicator to the pager, set an
 * adapter or set up menus.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.ViewPagerIndicator;

public final class PagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public final FloatingActionButton fabButton;

  public final ViewPagerIndicator pagerIndicator;

  public final ViewPager viewPager;

  private PagerBinding(ConstraintLayout rootView, Toolbar toolbar,
      FloatingActionButton fabButton, ViewPagerIndicator pagerIndicator,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fabButton = fabButton;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fabButton;
      // The view under fabButton must be a Material FloatingActionButton or subclass, or this cast
      // throws ClassCastException.
      FloatingActionButton fabButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      // The view under this id must be a ViewPagerIndicator or subclass; a plain view there throws
      // ClassCastException, not the missing-view exception.
      ViewPagerIndicator pagerIndicator = (ViewPagerIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PagerBinding((ConstraintLayout) rootView, toolbar, fabButton, pagerIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
