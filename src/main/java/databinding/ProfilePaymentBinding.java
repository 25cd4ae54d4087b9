/*
 * Binds the profile_payment section, which holds two included layouts: a progress indicator and a
 * payment info row. bind finds each included root by id and wraps it with that layout's own
 * binding, so this class exposes bindings rather than raw views. A missing id, here or inside
 * either nested bind, ends in a NullPointerException naming it.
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
import app.ui.binding.ProgressIndicatorBinding;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.profile_payment; bind stops at the first missing id.
 */
public final class ProfilePaymentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Built by ProgressIndicatorBinding.bind on the progress_layout view.
     */
    @NonNull
    public final ProgressIndicatorBinding progressLayout;

    /**
     * Built by PaymentInfoBinding.bind, which itself requires five child ids; any one of them
     * missing throws from inside that call.
     */
    @NonNull
    public final PaymentInfoBinding paymentInfoLayout;

    private ProfilePaymentBinding(@NonNull LinearLayout rootView, @NonNull ProgressIndicatorBinding progressLayout, @NonNull PaymentInfoBinding paymentInfoLayout) {
        this.rootView = rootView;
        this.progressLayout = progressLayout;
        this.paymentInfoLayout = paymentInfoLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfilePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so a null parent is acceptable here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress_layout;
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // The nested bind runs at once, so its failure surfaces before payment_info_layout is
            // looked up.
            ProgressIndicatorBinding binding_progressLayout = ProgressIndicatorBinding.bind(progressLayout);
            id = R.id.payment_info_layout;
            View paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoLayout == null) {
                break missingId;
            }
            // PaymentInfoBinding.bind casts the found view to LinearLayout, so payment_info_layout
            // must be that type.
            PaymentInfoBinding binding_paymentInfoLayout = PaymentInfoBinding.bind(paymentInfoLayout);
            return new ProfilePaymentBinding((LinearLayout) rootView, binding_progressLayout, binding_paymentInfoLayout);
        }
        // Reached only after a break; id is whichever of progress_layout and payment_info_layout
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
