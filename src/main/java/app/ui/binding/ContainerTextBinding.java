/*
 * Binds a LinearLayout whose children are a nested toolbar section, a FrameLayout and a
 * ForegroundTextView. The nested section is wrapped in its own ToolbarBinding, so callers reach
 * its views through contentBinding rather than through this class. inflate creates the tree from a
 * layout resource and delegates to bind, which returns only when every required child resolves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.commit451.foregroundviews.ForegroundTextView;

public final class ContainerTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Built by ToolbarBinding.bind from the child view found under the first id, so it works on
     * that child rather than on this root.
     */
    public final ToolbarBinding contentBinding;

    public final FrameLayout frame;

    public final ForegroundTextView textView;

    private ContainerTextBinding(
            LinearLayout rootView,
            ToolbarBinding contentBinding,
            FrameLayout frameLayout,
            ForegroundTextView textView
    ) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
        this.frame = frameLayout;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContainerTextBinding bind(View view) {
        int id;
        id = 2131361930;
        View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            // ToolbarBinding.bind runs before the frame and text lookups, and nothing here catches
            // its exceptions, so a failure there leaves this method before those lookups run.
            ToolbarBinding contentBinding = ToolbarBinding.bind(content);
            id = 2131362346;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = 2131363471;
                ForegroundTextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ContainerTextBinding(
                            (LinearLayout) view,
                            contentBinding,
                            frameLayout,
                            textView
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflation uses attachToRoot false, then adds the view manually when requested, so viewGroup
     * may be null only when attachToRoot is false. The returned binding's root is the inflated
     * LinearLayout.
     */
    public static ContainerTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558476;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
