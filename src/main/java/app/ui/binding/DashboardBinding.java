/*
 * Holds typed references to a screen rooted at a ConstraintLayout: ten views plus a nested
 * ToolbarBinding for an included header. inflate builds the view tree from a layout resource and
 * hands it to bind. bind looks up each required child by resource ID in a fixed order and stops at
 * the first one that is missing. The private constructor sets every field once, so callers read
 * the fields directly after binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class DashboardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * This is the same object as the root. bind assigns it by casting rootView rather than by a
     * lookup, so it can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Binding for an included layout. ToolbarBinding.bind builds it from the view found under the
     * include's ID.
     */
    @NonNull
    public final ToolbarBinding includedHeader;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ViewPager2 pager;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DashboardBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final Barrier barrier,
            @NonNull final ConstraintLayout headerLayout,
            @NonNull final ConstraintLayout container,
            @NonNull final ToolbarBinding includedHeader,
            @NonNull final ImageView imageView,
            @NonNull final LinearLayout actionsLayout,
            @NonNull final ScrollView scrollView,
            @NonNull final TabLayout tabLayout,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.headerLayout = headerLayout;
        this.container = container;
        this.includedHeader = includedHeader;
        this.imageView = imageView;
        this.actionsLayout = actionsLayout;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Passing parent with false lets the inflater build layout parameters from parent without
        // attaching the view. Attaching happens just below, and the new root is still what bind
        // receives.
        final View root = inflater.inflate(2131558542, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardBinding bind(@NonNull final View rootView) {
        // Each step writes its ID into id before searching, so when a lookup returns null, control
        // falls through the nested checks to the throw with id still set. For example, if the
        // barrier and header layout are found but the included header is absent, id holds the
        // header's ID and the message names that resource.
        int id = 2131361953;
        final Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = 2131362096;
            final ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                // The container is the root itself. This cast throws a ClassCastException if the
                // root is not a ConstraintLayout.
                final ConstraintLayout container = (ConstraintLayout) rootView;
                id = 2131362441;
                final View includedHeader = ViewBindings.findChildViewById(rootView, id);
                if (includedHeader != null) {
                    // The nested binding is built before the remaining lookups. Any exception it
                    // raises propagates out of this bind unchanged.
                    final ToolbarBinding binding = ToolbarBinding.bind(includedHeader);
                    id = 2131362555;
                    final ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = 2131362695;
                        final LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (actionsLayout != null) {
                            id = 2131363094;
                            final ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = 2131363189;
                                final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                if (tabLayout != null) {
                                    id = 2131363260;
                                    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = 2131363516;
                                        final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            id = 2131363644;
                                            final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                            if (pager != null) {
                                                return new DashboardBinding(
                                                        (ConstraintLayout) rootView,
                                                        barrier,
                                                        headerLayout,
                                                        container,
                                                        binding,
                                                        imageView,
                                                        actionsLayout,
                                                        scrollView,
                                                        tabLayout,
                                                        titleText,
                                                        subtitleText,
                                                        pager
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into the resource's full name for the message. id
        // holds the ID of whichever lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
