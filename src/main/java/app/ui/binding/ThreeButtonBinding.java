/*
 * Binds an inflated view_story_segment tree to its FrameLayout root and three child views kept as
 * plain View: firstView, maxProgress and frontProgress. bind checks the ids in that order with
 * nested ifs. The first absent one leaves the nesting and is reported in a NullPointerException by
 * its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * The three bars of one story segment (view_story_segment): the track, the filled bar and the
 * running one.
 */
public final class ThreeButtonBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final View firstView;

    @NonNull
    public final View maxProgress;

    @NonNull
    public final View frontProgress;

    private ThreeButtonBinding(@NonNull FrameLayout rootView, @NonNull View firstView, @NonNull View maxProgress, @NonNull View frontProgress) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.maxProgress = maxProgress;
        this.frontProgress = frontProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root's layout params come from parent when it is given. attachToParent true needs a
        // non-null parent, since the root is then added with parent.addView.
        View root = inflater.inflate(R.layout.view_story_segment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeButtonBinding bind(@NonNull View root) {
        // id is overwritten before each lookup, so when the nesting is left it still holds the id
        // that failed. For example, with firstView and maxProgress found but frontProgress
        // missing, id is R.id.frontProgress.
        int id = R.id.firstView;
        View firstView = ViewBindings.findChildViewById(root, id);
        if (firstView != null) {
            id = R.id.maxProgress;
            View maxProgress = ViewBindings.findChildViewById(root, id);
            if (maxProgress != null) {
                id = R.id.frontProgress;
                View frontProgress = ViewBindings.findChildViewById(root, id);
                if (frontProgress != null) {
                    // Reached only when all three lookups succeed; the root must itself be a
                    // FrameLayout or the cast throws.
                    return new ThreeButtonBinding((FrameLayout) root, firstView, maxProgress, frontProgress);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
