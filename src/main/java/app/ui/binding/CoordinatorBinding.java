/*
 * Binds a CoordinatorLayout screen with a toolbar, an AppBarLayout, a nested header section and a
 * RecyclerView. inflate creates the tree and passes its root to bind. bind finds the four children
 * in order and wraps the header view with SingleViewBinding.bind. It returns the binding, or
 * throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class CoordinatorBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final SingleViewBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    private CoordinatorBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBarLayout, @NonNull SingleViewBinding header, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the layout's root and not parent;
        // with true, bind would search parent instead.
        View root = inflater.inflate(2131558647, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so the shared throw below reports exactly the
        // view that was absent. For example, it reports 2131361931 when the toolbar exists but the
        // AppBarLayout does not.
        int id = 2131361930;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = 2131361931;
            // findChildViewById returns a generic type, so a view with this ID that is not an
            // AppBarLayout fails with ClassCastException at this assignment instead of returning
            // null.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = 2131362930;
                View viewHeader = ViewBindings.findChildViewById(rootView, id);
                if (viewHeader != null) {
                    SingleViewBinding header = SingleViewBinding.bind(viewHeader);
                    id = 2131362998;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new CoordinatorBinding((CoordinatorLayout) rootView, toolbar, appBarLayout, header, recyclerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
