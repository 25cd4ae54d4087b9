/*
 * Binds the profile layout: a toolbar, a list, a nested payment section and a floating add button.
 * inflate inflates detached, optionally attaches the view, and then calls bind. bind checks the
 * ids in field order and hands the payment_container view to ProfilePaymentBinding.bind, which in
 * turn binds its own progress and payment-info views. A missing id at any depth throws a
 * NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.profile; bind stops at the first missing id.
 */
public final class ProfileBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView list;

    /**
     * Holds the nested binding, not the raw view; its getRoot returns the payment_container view.
     */
    @NonNull
    public final ProfilePaymentBinding paymentContainer;

    @NonNull
    public final FloatingActionButton fabAddDocs;

    private ProfileBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView list, @NonNull ProfilePaymentBinding paymentContainer, @NonNull FloatingActionButton fabAddDocs) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.list = list;
        this.paymentContainer = paymentContainer;
        this.fabAddDocs = fabAddDocs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which is the only safe way to
        // pass a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // payment_container is looked up as a plain View because its children are bound by the
            // nested binding's bind, not by this class.
            id = R.id.payment_container;
            View paymentContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentContainer == null) {
                break missingId;
            }
            // The nested bind runs before fab_add_docs is checked, so a missing id inside the
            // payment section throws with that inner id even when fab_add_docs is also absent.
            ProfilePaymentBinding binding_paymentContainer = ProfilePaymentBinding.bind(paymentContainer);
            id = R.id.fab_add_docs;
            FloatingActionButton fabAddDocs = ViewBindings.findChildViewById(rootView, id);
            if (fabAddDocs == null) {
                break missingId;
            }
            return new ProfileBinding((LinearLayout) rootView, toolbar, list, binding_paymentContainer, fabAddDocs);
        }
        // Only reached through a break; id then names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
