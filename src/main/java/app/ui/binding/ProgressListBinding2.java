/*
 * Binds a ConstraintLayout screen made of a header, a frame container, a circular progress
 * indicator, a RecyclerView, a toolbar and an empty-state text view. The header is itself bound
 * through ImageThreeTextBinding, so this binding nests another one. inflate creates the view tree
 * and passes it to bind. bind checks each child in order and throws an exception naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressListBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * A nested binding rather than a plain view; callers reach the header's children through it.
     */
    public final ImageThreeTextBinding header;

    public final FrameLayout container;

    public final CircularProgressIndicator progressIndicator;

    public final RecyclerView list;

    public final Toolbar toolbar;

    public final TextView emptyText;

    /**
     * Private; only bind creates instances, after every lookup has succeeded.
     */
    private ProgressListBinding2(ConstraintLayout root, ImageThreeTextBinding header,
                                 FrameLayout container, CircularProgressIndicator progressIndicator, RecyclerView list,
                                 Toolbar toolbar, TextView emptyText) {
        this.root = root;
        this.header = header;
        this.container = container;
        this.progressIndicator = progressIndicator;
        this.list = list;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public static ProgressListBinding2 bind(View rootView) {
        // id tracks the current lookup for the failure message.
        int id = 2131362101;
        // Every null lookup breaks out of this block to the shared throw.
        missing:
        {
            // The header is found as a plain View first, so its null check runs before the nested
            // bind is given the view.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missing;
            }
            // The nested bind runs before the remaining lookups; if it throws, this method stops
            // there and none of the later children are searched.
            ImageThreeTextBinding header = ImageThreeTextBinding.bind(headerView);
            // id is reassigned only after the nested bind, so a failure inside that bind is not
            // reported through this method's id.
            id = 2131362343;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missing;
            }
            id = 2131362931;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missing;
            }
            id = 2131362971;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missing;
            }
            id = 2131363191;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            id = 2131363385;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
                // Reached only when all six lookups succeed; the root is then cast to
                // ConstraintLayout.
                return new ProgressListBinding2((ConstraintLayout) rootView, header, container, progressIndicator, list, toolbar, emptyText);
            }
        }
        // Example: if the toolbar is missing, id is 2131363191 and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static ProgressListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Not attached during inflate, so the call returns the new root rather than parent.
        View root = inflater.inflate(2131558614, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
