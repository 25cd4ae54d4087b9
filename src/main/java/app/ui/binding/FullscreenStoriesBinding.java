/*
 * Binds fragment_fullscreen_stories, a FrameLayout holding a background view, a ViewPager2 of
 * stories, a StoriesProgressView and a ProgressBar. inflate creates the tree and hands it to bind,
 * which checks the four ids with nested ifs, each level reached only when the previous view was
 * found. When any level fails, control falls through to a single throw that names the id stored
 * last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.syredex.android.R;
import ru.syredex.android.storiesfullscreen.view.StoriesProgressView;

/**
 * The fullscreen stories screen (fragment_fullscreen_stories): the gradient background, the pager
 * of stories, the segment progress on top and the loading indicator.
 */
public final class FullscreenStoriesBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final StoriesProgressView progressView;

    @NonNull
    public final ProgressBar pbLoading;

    private FullscreenStoriesBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull ViewPager2 viewPager, @NonNull StoriesProgressView progressView, @NonNull ProgressBar pbLoading) {
        this.rootView = rootView;
        this.background = background;
        this.viewPager = viewPager;
        this.progressView = progressView;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullscreenStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fullscreen_stories, parent, false);
        // Because parent is checked here, a null parent with attachToParent true skips the add
        // instead of throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullscreenStoriesBinding bind(@NonNull View root) {
        // id is updated before each lookup, so at the throw below it holds the first id whose view
        // was null. For example, a found background and a missing viewPager leave id as
        // R.id.viewPager.
        int id = R.id.background;
        View background = ViewBindings.findChildViewById(root, id);
        if (background != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager != null) {
                id = R.id.progressView;
                StoriesProgressView progressView = ViewBindings.findChildViewById(root, id);
                if (progressView != null) {
                    id = R.id.pbLoading;
                    ProgressBar pbLoading = ViewBindings.findChildViewById(root, id);
                    if (pbLoading != null) {
                        // Only the innermost branch returns; every other path reaches the throw.
                        return new FullscreenStoriesBinding((FrameLayout) root, background, viewPager, progressView, pbLoading);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
