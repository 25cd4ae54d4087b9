/*
 * Gives typed access to a host screen made of a FragmentContainerView and a Toolbar under a
 * ConstraintLayout root. inflate creates the tree from a layout resource and hands it to bind.
 * bind looks up the two children in order and throws a NullPointerException naming the first one
 * that is absent.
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

public final class FragmentHostBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final FragmentContainerView fragmentContainer;

    public final Toolbar toolbar;

    private FragmentHostBinding(ConstraintLayout rootLayout, FragmentContainerView fragmentContainer,
            Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is attached by hand after inflating with attachToRoot false, so bind always
        // gets the inflated root rather than parent. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(2131558594, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHostBinding bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // If the container at 2131362327 is found but the toolbar at 2131363191 is not, id is
        // 2131363191 when the block is left, and the message names that resource.
        missingId: {
            id = 2131362327;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131363191;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, after
            // both children were found.
            return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
