/*
 * Binds a list screen under a ConstraintLayout root. It holds a nested ToolbarBinding, a button,
 * horizontal and vertical scroll views, an image, a RecyclerView, a title TextView and two plain
 * View dividers. inflate builds the tree from a layout resource and calls bind. bind checks nine
 * children in a fixed order and fails on the first absent one; the constructor only stores what
 * bind found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding2 implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Built by ToolbarBinding.bind from the child with id 2131361930.
     */
    public final ToolbarBinding headerBinding;

    public final AppCompatButton actionButton;

    public final HorizontalScrollView horizontalScroll;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final ScrollView scrollContent;

    public final TextView titleText;

    /**
     * Stored as a plain View because no subclass is required, so any view with id 2131363557 is
     * accepted. The same holds for dividerBottom with 2131363558.
     */
    public final View dividerTop;

    public final View dividerBottom;

    private ListScreenBinding2(ConstraintLayout rootLayout, ToolbarBinding headerBinding,
            AppCompatButton actionButton, HorizontalScrollView horizontalScroll, ImageView imageView,
            RecyclerView recyclerView, ScrollView scrollContent, TextView titleText, View dividerTop,
            View dividerBottom) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.actionButton = actionButton;
        this.horizontalScroll = horizontalScroll;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollContent = scrollContent;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so bind sees the new root. Passing true for attachToParent
        // needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(2131558653, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding2 bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // id tracks the current lookup so that a break can report it. For instance, with the
        // header and button present but 2131362421 absent, the message names the resource for
        // 2131362421.
        missingId: {
            id = 2131361930;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The header comes first, so ToolbarBinding.bind runs before any other child is
            // checked. Anything it throws goes straight out of this method instead of becoming the
            // missing-id message.
            ToolbarBinding headerBinding1 = ToolbarBinding.bind(headerBinding);

            id = 2131361994;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362421;
            HorizontalScrollView horizontalScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            id = 2131362555;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362981;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363094;
            ScrollView scrollContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = 2131363516;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Each divider is checked on its own, so the message tells which of 2131363557 or
            // 2131363558 is missing.
            id = 2131363557;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = 2131363558;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here; a different root class throws
            // ClassCastException after all nine lookups succeeded.
            return new ListScreenBinding2((ConstraintLayout) rootView, headerBinding1, actionButton,
                    horizontalScroll, imageView, recyclerView, scrollContent, titleText, dividerTop, dividerBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
