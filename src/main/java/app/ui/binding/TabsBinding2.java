/*
 * Binds a tabbed screen rooted at a LinearLayout with a TabLayout, a toolbar and a ViewPager2.
 * inflate builds the tree from a layout resource, optionally attaches it and calls bind. bind
 * finds the three children in order and throws naming the first one missing. Nothing here connects
 * the tabs to the pager, so callers must link them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 pager;

    private TabsBinding2(
            @NonNull final LinearLayout rootView,
            @NonNull final TabLayout tabLayout,
            @NonNull final Toolbar toolbar,
            @NonNull final ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsBinding2 inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates without attaching so the parent only supplies layout parameters. When
        // attachToParent is true the view is added below, so parent must then be non-null.
        final View root = inflater.inflate(2131558602, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsBinding2 bind(@NonNull final View rootView) {
        // The order of lookups decides the error report. If the tabs and toolbar are present but
        // the pager is not, id holds the pager's ID when the checks fall through.
        int id = 2131363102;
        final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = 2131363191;
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = 2131363613;
                final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                if (pager != null) {
                    // The root is cast only after all three lookups succeed. A root that is not a
                    // LinearLayout then throws a ClassCastException.
                    return new TabsBinding2(
                            (LinearLayout) rootView,
                            tabLayout,
                            toolbar,
                            pager
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
