/*
 * Binds a list screen rooted in a ConstraintLayout. Its children are a button, a nested header
 * section, a FrameLayout, a constraint Group, an image, a progress indicator, a RecyclerView, a
 * Toolbar and three TextViews. inflate builds the tree from a layout resource and passes it to
 * bind, which resolves eleven children in a fixed order and only then constructs the binding. The
 * header child is wrapped in its own HeaderBinding2, so its views are reached through
 * headerBinding. Once constructed, every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ListScreenBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button button;

    /**
     * The same object as rootView; bind casts the root as soon as the button is found and passes
     * that result here.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Created by HeaderBinding2.bind from the child found under the header id, so it covers only
     * that subtree.
     */
    public final HeaderBinding2 headerBinding;

    public final FrameLayout frame;

    /**
     * A ConstraintLayout Group. It holds no children of its own; changing its visibility applies
     * to the views it references.
     */
    public final Group group;

    public final ImageView imageView5;

    public final CircularProgressIndicator progressIndicator;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView updatedDateView;

    public final TextView updatedTimeView;

    public final TextView textView;

    private ListScreenBinding3(
            ConstraintLayout rootView,
            Button button,
            ConstraintLayout contentLayout,
            HeaderBinding2 headerBinding,
            FrameLayout frameLayout,
            Group group,
            ImageView imageView,
            CircularProgressIndicator circularProgressIndicator,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView updatedDateView,
            TextView updatedTimeView,
            TextView textView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.frame = frameLayout;
        this.group = group;
        this.imageView5 = imageView;
        this.progressIndicator = circularProgressIndicator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.updatedDateView = updatedDateView;
        this.updatedTimeView = updatedTimeView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Eleven lookups run in nesting order: button, header, frame, group, image, progress,
     * recycler, toolbar and three text views. id is overwritten before each, so the throw names
     * the first missing one. For example, if everything through the toolbar is found but
     * updatedDateView is not, the message uses 2131363276.
     */
    public static ListScreenBinding3 bind(View view) {
        int id;
        id = 2131361998;
        Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            // This cast runs as soon as the button exists, before the other ten lookups. A root of
            // another type therefore fails here with ClassCastException instead of reporting a
            // missing child.
            ConstraintLayout contentLayout = (ConstraintLayout) view;
            id = 2131362101;
            View header = ViewBindings.findChildViewById(view, id);
            if (header != null) {
                // HeaderBinding2.bind runs in the middle of the chain. If it throws, the remaining
                // nine lookups are skipped and its exception propagates out of this method.
                HeaderBinding2 headerBinding2 = HeaderBinding2.bind(header);
                id = 2131362343;
                FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = 2131362389;
                    Group group = ViewBindings.findChildViewById(view, id);
                    if (group != null) {
                        id = 2131362574;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = 2131362931;
                            CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(view, id);
                            if (circularProgressIndicator != null) {
                                id = 2131362971;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = 2131363191;
                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = 2131363276;
                                        TextView updatedDateView = ViewBindings.findChildViewById(view, id);
                                        if (updatedDateView != null) {
                                            id = 2131363383;
                                            TextView updatedTimeView = ViewBindings.findChildViewById(view, id);
                                            if (updatedTimeView != null) {
                                                id = 2131363384;
                                                TextView textView = ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    // The root is passed as rootView through this second
                                                    // cast and as contentLayout through the earlier one,
                                                    // so both fields hold one object.
                                                    return new ListScreenBinding3(
                                                            (ConstraintLayout) view,
                                                            button,
                                                            contentLayout,
                                                            headerBinding2,
                                                            frameLayout,
                                                            group,
                                                            imageView,
                                                            circularProgressIndicator,
                                                            recyclerView,
                                                            toolbar,
                                                            updatedDateView,
                                                            updatedTimeView,
                                                            textView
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
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Always inflates with attachToRoot false and attaches manually afterwards. viewGroup must be
     * non-null only when attachToRoot is true, and a later bind failure leaves the view attached.
     */
    public static ListScreenBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558550;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
