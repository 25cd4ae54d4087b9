/*
 * Binds a ConstraintLayout that pairs a toolbar with a FragmentContainerView and exposes both as
 * typed final fields. inflate builds the tree from a layout resource and calls bind. bind checks
 * the fragment container first, then the toolbar, and throws naming whichever is absent first.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentToolbarBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;

    public final Toolbar toolbar;

    private FragmentToolbarBinding(ConstraintLayout rootParam,
            FragmentContainerView fragmentContainerParam,
            Toolbar toolbarParam) {
        root = rootParam;
        fragmentContainer = fragmentContainerParam;
        toolbar = toolbarParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static FragmentToolbarBinding bind(View rootView) {
        // The fragment container is checked before the toolbar, so if both are absent the error
        // names the fragment container.
        var id = 2131362766;
        var fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131362766);
        if (fragmentContainer != null) {
            id = 2131363191;
            var toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131363191);
            if (toolbar != null) {
                // Both children are non-null here. A root that is not a ConstraintLayout would
                // still fail at this cast.
                return new FragmentToolbarBinding((ConstraintLayout) rootView, fragmentContainer, toolbar);
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentToolbarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. When attachToParent is
        // true, addView needs a non-null parent.
        var root = inflater.inflate(2131558596, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private final ConstraintLayout root;
}
