/*
 * Wraps a ConstraintLayout holding a bottom navigation bar and a FrameLayout content area, and
 * exposes both as final fields. inflate creates the tree and calls bind, which finds the two
 * children in order and throws, naming the first one absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public final class BottomNavBinding implements ViewBinding {
    public final AHBottomNavigation navigation;

    public final FrameLayout contentFrame;

    private BottomNavBinding(ConstraintLayout rootParam,
            AHBottomNavigation navigationParam,
            FrameLayout contentFrameParam) {
        root = rootParam;
        navigation = navigationParam;
        contentFrame = contentFrameParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static BottomNavBinding bind(View rootView) {
        // The check starts with the navigation bar's id. If the bar is found but the content frame
        // is not, id has already moved on, so the error names the frame.
        var id = 2131361971;
        var navigation = (AHBottomNavigation) ViewBindings.findChildViewById(rootView, 2131361971);
        if (navigation != null) {
            id = 2131362341;
            var contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362341);
            if (contentFrame != null) {
                return new BottomNavBinding((ConstraintLayout) rootView, navigation, contentFrame);
            }
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static BottomNavBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only shapes layout parameters. Attaching happens
        // through addView below, which needs a non-null parent when attachToParent is true.
        var root = inflater.inflate(2131558595, parent, false);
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
