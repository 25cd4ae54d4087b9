/*
 * Binds the main screen under a CoordinatorLayout root. It exposes a toolbar and app bar, a
 * content ConstraintLayout, a search EditText, four ImageViews, a SmartRefreshLayout, a TabLayout,
 * a title, a ViewPager2 and three nested bindings: ButtonCardBinding, EmptyStateBinding and
 * ShimmerCardBinding. inflate creates the tree and calls bind. bind walks fifteen ids in ascending
 * order and builds the nested bindings as it reaches them. It returns only when every lookup
 * succeeded; otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainScreenBinding implements ViewBinding {
    /**
     * The bound root cast to CoordinatorLayout; getRoot returns it with that type, so callers need
     * no cast.
     */
    private final CoordinatorLayout rootLayout;

    public final Toolbar toolbar;

    public final AppBarLayout appBar;

    /**
     * Wraps the child at 2131362090, built by ButtonCardBinding.bind.
     */
    public final ButtonCardBinding headerBinding;

    public final ConstraintLayout contentLayout;

    public final EditText searchInput;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    /**
     * Wraps the child at 2131362668, built by EmptyStateBinding.bind.
     */
    public final EmptyStateBinding emptyBinding;

    public final SmartRefreshLayout refreshLayout;

    public final TabLayout tabLayout;

    public final TextView titleText;

    /**
     * Wraps the child at 2131363586, built by ShimmerCardBinding.bind. It is separate from the
     * ViewPager2 held in viewPager, which sits at 2131363613.
     */
    public final ShimmerCardBinding pagerBinding;

    public final ViewPager2 viewPager;

    private MainScreenBinding(CoordinatorLayout rootLayout, Toolbar toolbar, AppBarLayout appBar,
            ButtonCardBinding headerBinding, ConstraintLayout contentLayout, EditText searchInput, ImageView iconOne,
            ImageView iconTwo, ImageView iconThree, ImageView iconFour, EmptyStateBinding emptyBinding,
            SmartRefreshLayout refreshLayout, TabLayout tabLayout, TextView titleText,
            ShimmerCardBinding pagerBinding, ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.emptyBinding = emptyBinding;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.pagerBinding = pagerBinding;
        this.viewPager = viewPager;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated view itself goes to bind. A true attachToParent
        // requires a non-null parent for addView.
        View root = inflater.inflate(2131558652, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // All fifteen lookups share one id variable, and it is assigned before each search. Say
        // the views at 2131361930 and 2131361931 are found but the one at 2131362090 is not: the
        // break leaves id at 2131362090, and the message names that resource.
        missingId: {
            id = 2131361930;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131361931;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362090;
            // Kept as a View because its type is left to ButtonCardBinding.bind, which runs right
            // after this check. Anything that call throws goes out directly rather than through
            // the missing-id message.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            ButtonCardBinding headerBinding1 = ButtonCardBinding.bind(headerBinding);

            id = 2131362136;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362286;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = 2131362471;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131362547;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131362617;
            ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = 2131362618;
            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = 2131362668;
            View emptyBinding = ViewBindings.findChildViewById(rootView, id);
            if (emptyBinding == null) {
                break missingId;
            }
            // This nested bind runs in the middle of the sequence, so if it throws, the children
            // from 2131363101 onward are never checked.
            EmptyStateBinding emptyBinding1 = EmptyStateBinding.bind(emptyBinding);

            id = 2131363101;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131363102;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131363520;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363586;
            View pagerBinding = ViewBindings.findChildViewById(rootView, id);
            if (pagerBinding == null) {
                break missingId;
            }
            // The last nested bind runs before the ViewPager2 lookup, so an exception here hides
            // whether 2131363613 exists.
            ShimmerCardBinding pagerBinding1 = ShimmerCardBinding.bind(pagerBinding);

            id = 2131363613;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The CoordinatorLayout cast waits until all children are found, so a wrong root type
            // appears as a ClassCastException only at this point.
            return new MainScreenBinding((CoordinatorLayout) rootView, toolbar, appBar, headerBinding1,
                    contentLayout, searchInput, iconOne, iconTwo, iconThree, iconFour, emptyBinding1, refreshLayout,
                    tabLayout, titleText, pagerBinding1, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
