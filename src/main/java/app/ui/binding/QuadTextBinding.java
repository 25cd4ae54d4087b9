/*
 * Binds an existing ConstraintLayout that holds four required text views. bind casts the root
 * first, then looks up the four children in order and returns the binding, or throws naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuadTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as the private rootView; bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textFourth;

    private QuadTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth) {
        this.rootView = rootView;
        this.layout = layout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuadTextBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child is present. The other bindings here cast only
        // at the end.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        int id;
        // If the first three text views are found but the fourth is not, id is left at 2131363516
        // and the message names that resource.
        id = 2131363225;
        TextView textFirst = ViewBindings.findChildViewById(rootView, id);
        if (textFirst != null) {
            id = 2131363226;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond != null) {
                id = 2131363227;
                TextView textThird = ViewBindings.findChildViewById(rootView, id);
                if (textThird != null) {
                    id = 2131363516;
                    TextView textFourth = ViewBindings.findChildViewById(rootView, id);
                    if (textFourth != null) {
                        return new QuadTextBinding((ConstraintLayout) rootView, constraintLayout, textFirst, textSecond, textThird, textFourth);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
