/*
 * Binds a ConstraintLayout screen made of a TabLayout, a Toolbar and a ViewPager2, so callers can
 * reach them without their own id lookups. inflate creates the tree from a layout resource. bind
 * resolves the three children in order and returns a binding only when all exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private TabsPagerBinding(
            ConstraintLayout rootView,
            TabLayout tabLayout,
            Toolbar toolbar,
            ViewPager2 viewPager2
    ) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A missing TabLayout reports 2131363102, and a missing Toolbar after a found TabLayout
     * reports 2131363191, because id is overwritten just before each search. The root cast happens
     * in the return, after all three lookups.
     */
    public static TabsPagerBinding bind(View view) {
        int id;
        id = 2131363102;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = 2131363191;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = 2131363613;
                ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    return new TabsPagerBinding(
                            (ConstraintLayout) view,
                            tabLayout,
                            toolbar,
                            viewPager
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Passing viewGroup lets the inflater create matching layout parameters even though
     * attachToRoot is false at inflation. Adding to viewGroup happens afterwards, before bind.
     */
    public static TabsPagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558610;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
