/*
 * Binds fifteen views of the commission_fee layout: the fee root, nine text views for titles,
 * values and descriptions, four sfl views and a discount divider. inflate creates the tree,
 * optionally attaches it, and calls bind. bind looks each id up in a fixed order and hands the
 * first missing one to missing, which throws. On success, the private constructor stores every
 * reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Binding of the commission block of the prepay list (layout commission_fee): fee, split, discount
 * and full amount rows, each with a placeholder shown while the amount loads.
 */
public final class CommissionFeeBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * feeAmountRoot is a LinearLayout found below the root, so it is a different object from
     * rootView.
     */
    public final LinearLayout feeAmountRoot;

    public final TextView tvFeeAmountTitle;

    public final TextView tvFeeAmountValue;

    public final TextView tvFeeAmountDescription;

    public final TextView tvFullAmountTitle;

    public final TextView tvFullAmountValue;

    public final TextView tvFeeSplitAmount;

    public final TextView tvFeeSplitAmountValue;

    public final TextView tvDiscountAmount;

    public final TextView tvDiscountAmountValue;

    /**
     * The four sfl views are typed as plain View, so any view class under those ids passes bind.
     */
    public final View sflFeeAmount;

    public final View sflFullAmount;

    public final View sflSplitAmount;

    public final View sflDiscountAmount;

    /**
     * dividerDiscount is also a plain View and is required like every other field.
     */
    public final View dividerDiscount;

    private CommissionFeeBinding(LinearLayout rootView, LinearLayout feeAmountRoot, TextView tvFeeAmountTitle, TextView tvFeeAmountValue, TextView tvFeeAmountDescription, TextView tvFullAmountTitle, TextView tvFullAmountValue, TextView tvFeeSplitAmount, TextView tvFeeSplitAmountValue, TextView tvDiscountAmount, TextView tvDiscountAmountValue, View sflFeeAmount, View sflFullAmount, View sflSplitAmount, View sflDiscountAmount, View dividerDiscount) {
        this.rootView = rootView;
        this.feeAmountRoot = feeAmountRoot;
        this.tvFeeAmountTitle = tvFeeAmountTitle;
        this.tvFeeAmountValue = tvFeeAmountValue;
        this.tvFeeAmountDescription = tvFeeAmountDescription;
        this.tvFullAmountTitle = tvFullAmountTitle;
        this.tvFullAmountValue = tvFullAmountValue;
        this.tvFeeSplitAmount = tvFeeSplitAmount;
        this.tvFeeSplitAmountValue = tvFeeSplitAmountValue;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvDiscountAmountValue = tvDiscountAmountValue;
        this.sflFeeAmount = sflFeeAmount;
        this.sflFullAmount = sflFullAmount;
        this.sflSplitAmount = sflSplitAmount;
        this.sflDiscountAmount = sflDiscountAmount;
        this.dividerDiscount = dividerDiscount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommissionFeeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.commission_fee, parent, false);
        // parent must be non-null when attachToParent is true. Attaching here instead of in
        // inflate keeps root as the layout's own root for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The fifteen checks run in field order, and the first null decides which id is reported. For
     * example, a layout missing both commission_tv_full_amount_value and
     * commission_divider_discount is reported for commission_tv_full_amount_value.
     */
    public static CommissionFeeBinding bind(View rootView) {
        // The generic result is cast to LinearLayout at this assignment, so a view of another
        // class under this id throws ClassCastException before reaching the null check.
        LinearLayout feeAmountRoot = ViewBindings.findChildViewById(rootView, R.id.commission_fee_amount_root);
        if (feeAmountRoot == null) {
            // missing always throws, so this return never completes. It lets the compiler see that
            // every path ends in a return or a throw.
            return missing(rootView, R.id.commission_fee_amount_root);
        }
        TextView tvFeeAmountTitle = ViewBindings.findChildViewById(rootView, R.id.commission_tv_fee_amount_title);
        if (tvFeeAmountTitle == null) {
            return missing(rootView, R.id.commission_tv_fee_amount_title);
        }
        TextView tvFeeAmountValue = ViewBindings.findChildViewById(rootView, R.id.commission_tv_fee_amount_value);
        if (tvFeeAmountValue == null) {
            return missing(rootView, R.id.commission_tv_fee_amount_value);
        }
        TextView tvFeeAmountDescription = ViewBindings.findChildViewById(rootView, R.id.commission_tv_fee_amount_description);
        if (tvFeeAmountDescription == null) {
            return missing(rootView, R.id.commission_tv_fee_amount_description);
        }
        TextView tvFullAmountTitle = ViewBindings.findChildViewById(rootView, R.id.commission_tv_full_amount_title);
        if (tvFullAmountTitle == null) {
            return missing(rootView, R.id.commission_tv_full_amount_title);
        }
        TextView tvFullAmountValue = ViewBindings.findChildViewById(rootView, R.id.commission_tv_full_amount_value);
        if (tvFullAmountValue == null) {
            return missing(rootView, R.id.commission_tv_full_amount_value);
        }
        TextView tvFeeSplitAmount = ViewBindings.findChildViewById(rootView, R.id.commission_tv_fee_split_amount);
        if (tvFeeSplitAmount == null) {
            return missing(rootView, R.id.commission_tv_fee_split_amount);
        }
        TextView tvFeeSplitAmountValue = ViewBindings.findChildViewById(rootView, R.id.commission_tv_fee_split_amount_value);
        if (tvFeeSplitAmountValue == null) {
            return missing(rootView, R.id.commission_tv_fee_split_amount_value);
        }
        TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, R.id.commission_tv_discount_amount);
        if (tvDiscountAmount == null) {
            return missing(rootView, R.id.commission_tv_discount_amount);
        }
        TextView tvDiscountAmountValue = ViewBindings.findChildViewById(rootView, R.id.commission_tv_discount_amount_value);
        if (tvDiscountAmountValue == null) {
            return missing(rootView, R.id.commission_tv_discount_amount_value);
        }
        // From here, the lookups cover the sfl views and the divider. They are checked only after
        // the fee root and all nine text views are found.
        View sflFeeAmount = ViewBindings.findChildViewById(rootView, R.id.commission_sfl_fee_amount);
        if (sflFeeAmount == null) {
            return missing(rootView, R.id.commission_sfl_fee_amount);
        }
        View sflFullAmount = ViewBindings.findChildViewById(rootView, R.id.commission_sfl_full_amount);
        if (sflFullAmount == null) {
            return missing(rootView, R.id.commission_sfl_full_amount);
        }
        View sflSplitAmount = ViewBindings.findChildViewById(rootView, R.id.commission_sfl_split_amount);
        if (sflSplitAmount == null) {
            return missing(rootView, R.id.commission_sfl_split_amount);
        }
        View sflDiscountAmount = ViewBindings.findChildViewById(rootView, R.id.commission_sfl_discount_amount);
        if (sflDiscountAmount == null) {
            return missing(rootView, R.id.commission_sfl_discount_amount);
        }
        View dividerDiscount = ViewBindings.findChildViewById(rootView, R.id.commission_divider_discount);
        if (dividerDiscount == null) {
            return missing(rootView, R.id.commission_divider_discount);
        }
        // Reached only when all fifteen lookups succeed. The cast needs the layout root to be a
        // LinearLayout.
        return new CommissionFeeBinding((LinearLayout) rootView, feeAmountRoot, tvFeeAmountTitle, tvFeeAmountValue, tvFeeAmountDescription, tvFullAmountTitle, tvFullAmountValue, tvFeeSplitAmount, tvFeeSplitAmountValue, tvDiscountAmount, tvDiscountAmountValue, sflFeeAmount, sflFullAmount, sflSplitAmount, sflDiscountAmount, dividerDiscount);
    }

    /**
     * Declared to return CommissionFeeBinding only so bind can write return missing(...). The body
     * always throws a NullPointerException carrying the resource name of id, such as one ending in
     * id/commission_sfl_full_amount.
     */
    private static CommissionFeeBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
