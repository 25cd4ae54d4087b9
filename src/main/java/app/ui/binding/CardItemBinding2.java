/*
 * Holds typed references to the four child views of a ConstraintLayout-rooted card layout, so
 * callers need no further id lookups. inflate builds the view tree from a layout resource and
 * hands it to bind. bind resolves each child in a fixed order and either returns a fully populated
 * binding or throws. Every public field is final and non-null once an instance exists, because the
 * private constructor is reached only after all four lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView cardView;

    public final ImageView iconView;

    public final ImageView valueView;

    public final TextView titleView;

    private CardItemBinding2(
            ConstraintLayout rootView,
            CardView cardView,
            ImageView iconView,
            ImageView valueView,
            TextView titleView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first stores its id in id, so when a lookup returns null the throw reports that
     * exact id. For example, if cardView and iconView are found but valueView is missing, id still
     * holds 2131362569 at the throw. Lookups stop at the first missing view. The root is cast to
     * ConstraintLayout only after all children are found, so a wrong root type surfaces as
     * ClassCastException rather than the missing-view error.
     */
    public static CardItemBinding2 bind(View view) {
        int id;
        id = 2131362172;
        CardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = 2131362479;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = 2131362569;
                ImageView valueView = ViewBindings.findChildViewById(view, id);
                if (valueView != null) {
                    id = 2131363516;
                    TextView titleView = ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        return new CardItemBinding2(
                                (ConstraintLayout) view,
                                cardView,
                                iconView,
                                valueView,
                                titleView
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds
     * the view itself when asked; viewGroup must be non-null in that case. Because the view is
     * added before bind runs, a bind failure leaves the new view inside viewGroup.
     */
    public static CardItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558680;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
