/*
 * Binds a ConstraintLayout screen with an action button, a TouchableConstraintLayout, two images,
 * a NestedScrollView and three text views. inflate creates the tree and passes its root to bind.
 * bind resolves the eight children in a fixed nested order and builds the binding only when all
 * are found. Otherwise it throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.common.ui.widget.TouchableConstraintLayout;

public final class ScrollContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Must be a TouchableConstraintLayout; a plain ConstraintLayout at that ID would fail the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final TouchableConstraintLayout touchLayout;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    private ScrollContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton, @NonNull TouchableConstraintLayout touchLayout, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.touchLayout = touchLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, which bind then casts to
        // ConstraintLayout; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(2131558588, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * The parameter is named root here, and both the final cast and the resource lookup for the
     * error message use it.
     */
    @NonNull
    public static ScrollContentBinding bind(@NonNull View root) {
        // id tracks the lookup in progress, so the single throw after the nested ifs reports the
        // right view.
        int id;
        id = 2131361995;
        AppCompatButton actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton != null) {
            id = 2131362097;
            TouchableConstraintLayout buttonTouchLayout = ViewBindings.findChildViewById(root, id);
            if (buttonTouchLayout != null) {
                id = 2131362498;
                ImageView imageFirst = ViewBindings.findChildViewById(root, id);
                if (imageFirst != null) {
                    // imageSecond uses the same ID as imageFirst in ContentBinding and
                    // DetailBinding; each search is confined to this root.
                    id = 2131362501;
                    ImageView imageSecond = ViewBindings.findChildViewById(root, id);
                    if (imageSecond != null) {
                        id = 2131362851;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
                        if (scrollView != null) {
                            id = 2131363495;
                            TextView titleText = ViewBindings.findChildViewById(root, id);
                            if (titleText != null) {
                                id = 2131363512;
                                TextView subtitleText = ViewBindings.findChildViewById(root, id);
                                if (subtitleText != null) {
                                    // Worked case: with seven views found and this one missing,
                                    // every enclosing if has already passed and only the innermost
                                    // check fails, so the message names 2131363516.
                                    id = 2131363516;
                                    TextView footerText = ViewBindings.findChildViewById(root, id);
                                    if (footerText != null) {
                                        // The cast to ConstraintLayout happens after all eight
                                        // lookups, so a missing child is reported before a wrong
                                        // root type would be.
                                        return new ScrollContentBinding((ConstraintLayout) root, actionButton, buttonTouchLayout, imageFirst, imageSecond, scrollView, titleText, subtitleText, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
