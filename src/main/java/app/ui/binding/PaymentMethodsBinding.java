/*
 * Binds a ConstraintLayout of payment choices: a Barrier, three button widgets, a constraint
 * Group, two nested checkable rows, a RecyclerView, two AppCompatTextViews and a plain View. bind
 * is the only entry point, so the root must already be inflated. It resolves eleven children in
 * order and wraps the two checkable rows in separate CheckableItemBinding instances. Every field
 * is non-null once an instance exists, and a missing child stops binding with an exception naming
 * its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.common.ui.widget.GooglePayButton;
import ru.syredex.android.common.ui.widget.SbpButton;
import ru.syredex.android.common.ui.widget.SimpleRoundedButton;

public final class PaymentMethodsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier; it draws nothing and only provides a position that other
     * constrained views can follow.
     */
    public final Barrier barrier;

    public final GooglePayButton googlePayButton;

    public final SimpleRoundedButton simpleButton;

    public final SbpButton sbpButton;

    public final Group group;

    /**
     * The recurring-payment row, built from the header view by CheckableItemBinding.bind.
     */
    public final CheckableItemBinding headerBinding;

    /**
     * A second, independent CheckableItemBinding built from a different child than headerBinding.
     * Its checkbox, icon and outline views are separate objects from the header row's.
     */
    public final CheckableItemBinding itemBinding;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final View outlineView;

    /**
     * The last parameter, outlineView21, is stored in the outlineView field.
     */
    private PaymentMethodsBinding(
            ConstraintLayout rootView,
            Barrier barrier,
            GooglePayButton googlePayButton,
            SimpleRoundedButton simpleButton,
            SbpButton sbpButton,
            Group group,
            CheckableItemBinding headerBinding,
            CheckableItemBinding itemBinding,
            RecyclerView recyclerView,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView,
            View outlineView21
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.googlePayButton = googlePayButton;
        this.simpleButton = simpleButton;
        this.sbpButton = sbpButton;
        this.group = group;
        this.headerBinding = headerBinding;
        this.itemBinding = itemBinding;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.outlineView = outlineView21;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is updated before each of the eleven lookups, so the throw names the first missing child.
     * For example, with all views through the Group present but the header row absent, the message
     * uses 2131362758. Reaching a nested bind call means its row view exists, but that call can
     * still throw for views missing inside the row.
     */
    public static PaymentMethodsBinding bind(View view) {
        int id;
        id = 2131361947;
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = 2131362022;
            GooglePayButton googlePayButton = ViewBindings.findChildViewById(view, id);
            if (googlePayButton != null) {
                id = 2131362037;
                SimpleRoundedButton simpleButton = ViewBindings.findChildViewById(view, id);
                if (simpleButton != null) {
                    id = 2131362049;
                    SbpButton sbpButton = ViewBindings.findChildViewById(view, id);
                    if (sbpButton != null) {
                        id = 2131362395;
                        Group group = ViewBindings.findChildViewById(view, id);
                        if (group != null) {
                            id = 2131362758;
                            View header = ViewBindings.findChildViewById(view, id);
                            if (header != null) {
                                // CheckableItemBinding.bind searches only within the header row
                                // and casts that row to ConstraintLayout. The header child must
                                // therefore itself be a ConstraintLayout containing a checkbox, an
                                // icon and two outline views.
                                CheckableItemBinding headerBinding = CheckableItemBinding.bind(header);
                                id = 2131362761;
                                View item = ViewBindings.findChildViewById(view, id);
                                if (item != null) {
                                    // The same requirements as the header row apply to this item
                                    // row. Its failure aborts binding before the RecyclerView
                                    // lookup.
                                    CheckableItemBinding itemBinding = CheckableItemBinding.bind(item);
                                    id = 2131362976;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = 2131363479;
                                        AppCompatTextView titleView = ViewBindings.findChildViewById(view, id);
                                        if (titleView != null) {
                                            id = 2131363480;
                                            AppCompatTextView subtitleView = ViewBindings.findChildViewById(view, id);
                                            if (subtitleView != null) {
                                                id = 2131363583;
                                                View outlineView2 = ViewBindings.findChildViewById(view, id);
                                                if (outlineView2 != null) {
                                                    // The root is cast to ConstraintLayout only here,
                                                    // after every child and both nested rows have been
                                                    // bound.
                                                    return new PaymentMethodsBinding(
                                                            (ConstraintLayout) view,
                                                            barrier,
                                                            googlePayButton,
                                                            simpleButton,
                                                            sbpButton,
                                                            group,
                                                            headerBinding,
                                                            itemBinding,
                                                            recyclerView,
                                                            titleView,
                                                            subtitleView,
                                                            outlineView2
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
