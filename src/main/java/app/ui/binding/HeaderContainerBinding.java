/*
 * Wraps a FrameLayout whose single required child is an included layout, exposed as a nested
 * ItemBadgeBinding. bind finds the include by id and hands it to ItemBadgeBinding.bind; there is
 * no inflate, so the caller supplies the tree.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

public final class HeaderContainerBinding implements ViewBinding {
    public final ItemBadgeBinding headerInclude;

    private HeaderContainerBinding(FrameLayout rootParam,
            ItemBadgeBinding headerIncludeParam) {
        root = rootParam;
        headerInclude = headerIncludeParam;
    }

    // Binds the included layout; fails with its resource name when it is missing.
    public static HeaderContainerBinding bind(View rootView) {
        var id = 2131362129;
        var headerInclude = ViewBindings.findChildViewById(rootView, 2131362129);
        if (headerInclude != null) {
            // The holder is built only if ItemBadgeBinding.bind returns. Any exception it raises
            // leaves this method unchanged, before the FrameLayout cast below runs.
            var binding = ItemBadgeBinding.bind(headerInclude);
            return new HeaderContainerBinding((FrameLayout) rootView, binding);
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    private final FrameLayout root;
}
