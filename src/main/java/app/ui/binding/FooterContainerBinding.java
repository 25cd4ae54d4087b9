/*
 * Wraps a FrameLayout whose single required child is an included layout, exposed as a nested
 * RowBinding. bind finds the include by id and hands it to RowBinding.bind; there is no inflate,
 * so the caller supplies the tree.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

public final class FooterContainerBinding implements ViewBinding {
    public final RowBinding footerInclude;

    private FooterContainerBinding(FrameLayout rootParam,
            RowBinding footerIncludeParam) {
        root = rootParam;
        footerInclude = footerIncludeParam;
    }

    // Binds the included layout; fails with its resource name when it is missing.
    public static FooterContainerBinding bind(View rootView) {
        var id = 2131362129;
        var footerInclude = ViewBindings.findChildViewById(rootView, 2131362129);
        if (footerInclude != null) {
            // The outer binding is built only if RowBinding.bind returns. Any exception raised
            // inside it passes straight out of this method.
            var binding = RowBinding.bind(footerInclude);
            return new FooterContainerBinding((FrameLayout) rootView, binding);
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
