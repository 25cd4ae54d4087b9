/*
 * Binds a loading overlay: a ConstraintLayout root with a RotateLoading view and a message text.
 * The one-argument inflate delegates with no parent and no attaching. The three-argument inflate
 * inflates the layout resource, optionally attaches it and calls bind, which checks the two
 * children in order. layout is the root view under a second name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.syredex.android.common.ui.widget.RotateLoading;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final RotateLoading loadingView;
    @NonNull
    public final TextView messageText;

    private LoadingBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout layout,
            @NonNull final RotateLoading loadingView,
            @NonNull final TextView messageText
    ) {
        this.rootView = rootView;
        this.layout = layout;
        this.loadingView = loadingView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no parent to derive layout parameters from. The
     * returned root carries none until it is added somewhere.
     */
    @NonNull
    public static LoadingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final View root = inflater.inflate(2131558433, parent, false);
        // addView is reached only when attachToParent is true. The one-argument overload never
        // sets it, so the null parent passed from there is never dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull final View rootView) {
        // The root cast comes first, so a wrong root type fails with a ClassCastException before
        // any child lookup.
        final ConstraintLayout layout = (ConstraintLayout) rootView;
        int id = 2131362916;
        final RotateLoading loadingView = (RotateLoading) ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            // If the spinner is found but the text is not, id holds the text's ID when the throw
            // below runs.
            id = 2131363370;
            final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                return new LoadingBinding(
                        (ConstraintLayout) rootView,
                        layout,
                        loadingView,
                        messageText
                );
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
