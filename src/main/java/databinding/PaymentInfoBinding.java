/*
 * Binds a payment_info_row layout: a container, an image on the left, a title and subtitle, and an
 * icon on the right. The one-argument inflate delegates to the three-argument form with no parent,
 * and every inflate path reaches bind. bind records in a single local variable the id it is about
 * to look up, so a failed lookup can leave the labeled block and report exactly that id.
 * ProfilePaymentBinding.bind calls this bind on its nested view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.payment_info_row; bind stops at the first missing id.
 */
public final class PaymentInfoBinding implements ViewBinding {

    /**
     * bind casts the bound view to LinearLayout; container is a separate child view looked up by
     * id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivImageLeft;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final ImageView ivIconRight;

    private PaymentInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivImageLeft, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull ImageView ivIconRight) {
        this.rootView = rootView;
        this.container = container;
        this.ivImageLeft = ivImageLeft;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ivIconRight = ivIconRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the view is inflated without parent layout params
        // and is not placed in any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached, so bind sees the layout root; with attachToParent true and
        // a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.payment_info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id it tried; only
        // a full run reaches the return inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.iv_image_left;
            ImageView ivImageLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivImageLeft == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.iv_icon_right;
            ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivIconRight == null) {
                break missingId;
            }
            // findChildViewById returns the type its target variable asks for, so a view of the
            // wrong class fails with ClassCastException at its assignment, before this line.
            return new PaymentInfoBinding((LinearLayout) rootView, container, ivImageLeft, tvTitle, tvSubtitle, ivIconRight);
        }
        // Example: if tv_title is missing, id equals R.id.tv_title at the break, and the message
        // is the fixed prefix followed by that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
