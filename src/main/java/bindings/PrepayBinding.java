/*
 * Binds the prepay layout's views: inflate creates the layout and hands it to bind. bind looks up
 * the four required children by ID and wraps the included ones in their own bindings. Lookups run
 * in a fixed order and stop at the first missing child, whose resource name goes into the
 * NullPointerException.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ContainerBinding;
import app.ui.binding.PaymentMethodsBinding;
import app.ui.binding.ToolbarBinding;
import ru.syredex.android.R;

/**
 * Binding of the prepay screen (layout prepay): the toolbar, the debts list, the loading/error
 * states over it and the payment-methods block below.
 */
public final class PrepayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ToolbarBinding header;

    public final RecyclerView recyclerView;

    public final ContainerBinding states;

    public final PaymentMethodsBinding paymentMethods;

    private PrepayBinding(LinearLayout rootView, ToolbarBinding header, RecyclerView recyclerView,
            ContainerBinding states, PaymentMethodsBinding paymentMethods) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.states = states;
        this.paymentMethods = paymentMethods;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrepayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent; the
        // root is added by hand only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.prepay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrepayBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still names that view for
        // the message below.
        int id = R.id.prepay_header;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.prepay_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.prepay_states;
                View states = ViewBindings.findChildViewById(rootView, id);
                if (states != null) {
                    id = R.id.prepay_payment_methods;
                    View paymentMethods = ViewBindings.findChildViewById(rootView, id);
                    if (paymentMethods != null) {
                        // A root that is not a LinearLayout fails here with ClassCastException;
                        // the three included layouts are each bound by their own binding class.
                        return new PrepayBinding((LinearLayout) rootView, ToolbarBinding.bind(header), recyclerView,
                                ContainerBinding.bind(states), PaymentMethodsBinding.bind(paymentMethods));
                    }
                }
            }
        }
        // Example: if prepay_list is missing, id still holds R.id.prepay_list and the message ends
        // with its full resource name in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
