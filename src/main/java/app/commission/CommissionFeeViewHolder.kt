/*
 * Fills the commission fee row from a FeeAmountInfo: the amount values, their titles, an optional
 * discount limit line, an optional note and an optional split line. The bind method casts the
 * item, sets values and placeholder visibility from item.visible, wires the title and row clicks,
 * and calls bindFeeSplit last. Because bindFeeSplit runs last, it can replace the fee value text
 * and visibility set earlier in bind. Both clicks go to the inherited callback under the key
 * "commission_description_click".
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.common.formatAmount
import app.ui.binding.CommissionFeeBinding
import payment.name.FeeAmountInfo

/**
 * item.visible swaps each value text with its sfl counterpart. When it is true, the sfl views
 * show and the texts hide.
 */
open class CommissionFeeViewHolder(
    parent: ViewGroup,
) : LayoutViewHolder(parent) {

    override val layout = R.layout.commission_fee

    /**
     * Created once per holder from itemView and reused on every bind.
     */
    private val binding: CommissionFeeBinding =
        CommissionFeeBinding.bind(itemView)

    /**
     * Отображает разбивку суммы платежа
     */
    private fun bindFeeSplit(
        isExpanded: Boolean,
        count: Long?,
        illustration: Int?,
        label: Int?,
    ) {
        if (count != null) {
            binding.tvFeeSplitAmount.isVisible = true
            binding.tvFeeSplitAmountValue.text = formatAmount(count, context)
            binding.tvFeeSplitAmountValue.isVisible = isExpanded.not()
            binding.sflSplitAmount.isVisible = isExpanded
        } else {
            binding.tvFeeSplitAmount.isVisible = false
            binding.tvFeeSplitAmountValue.isVisible = false
        }
        // This branch runs after the count branch, so its text wins. With count 500 and both
        // resources set, the split value shows the label string rather than the formatted 500, and
        // the fee value shows the illustration string instead of the formatted amount.
        if (illustration != null && label != null) {
            binding.tvFeeAmountValue.text =
                context.getString(R.string.millions_amount, illustration)
            binding.tvFeeSplitAmount.isVisible = true
            binding.tvFeeSplitAmountValue.text =
                context.getString(R.string.millions_amount, label)
            binding.sflSplitAmount.isVisible = isExpanded
            binding.tvFeeAmountValue.isVisible = isExpanded.not()
            binding.tvFeeSplitAmountValue.isVisible = isExpanded.not()
        }
    }

    override fun bind(item: Any) {
        item as FeeAmountInfo
        binding.tvFeeAmountValue.isVisible = item.visible.not()
        binding.tvFullAmountValue.isVisible = item.visible.not()
        binding.sflFeeAmount.isVisible = item.visible
        binding.sflFullAmount.isVisible = item.visible

        // tvFeeAmountValue gets item.amount and tvFullAmountValue gets item.fee.
        binding.tvFeeAmountValue.text =
            formatAmount(item.amount, context)
        binding.tvFullAmountValue.text =
            formatAmount(item.fee, context)
        binding.tvFeeAmountValue.text =
            formatAmount(item.amount, context)
        binding.tvFullAmountValue.text =
            formatAmount(item.fee, context)
        binding.tvFullAmountTitle.text = item.fullAmountTitle
        bindDescriptionLink(item)
        binding.tvFeeAmountTitle.text = item.feeAmountTitle
        // Holders are reused, so any strike-through left on the view is cleared here; the AND with
        // the inverted flag keeps the other paint flags.
        binding.tvFeeAmountValue.paintFlags =
            binding.tvFeeAmountValue.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        // A null limit hides the whole discount line. Zero or a negative value hides the divider,
        // label and value text, but the placeholder still follows item.visible. For example, limit
        // 0 with visible true shows only sflDiscountAmount.
        val discountSize = item.limit?.toLong()
        if (discountSize != null) {
            val discountSizeAvailable = discountSize > 0
            binding.dividerDiscount.isVisible = discountSizeAvailable
            binding.tvDiscountAmount.isVisible = discountSizeAvailable
            // The value text needs both loading off and a positive limit. The sfl view follows
            // item.visible alone.
            binding.tvDiscountAmountValue.isVisible = item.visible.not() && discountSizeAvailable
            binding.sflDiscountAmount.isVisible = item.visible
            // The text is set even when the limit is not positive and the text view is hidden.
            binding.tvDiscountAmountValue.text =
                context.getString(
                    R.string.info_fee_limit,
                    formatAmount(discountSize, context),
                )
        } else {
            binding.tvDiscountAmountValue.isVisible = false
            binding.dividerDiscount.isVisible = false
            binding.tvDiscountAmount.isVisible = false
            binding.sflDiscountAmount.isVisible = false
        }

        val description = item.note
        if (description != null) {
            binding.tvFeeAmountDescription.isVisible = true
            binding.tvFeeAmountDescription.text = description
        } else {
            binding.tvFeeAmountDescription.isVisible = false
        }

        // The row click sends item.subtitle as the payload, which may be null.
        binding.feeAmountRoot.setOnClickListener { onItemDescriptionClick(it, item) }
        // This call must stay last, because it overrides the fee value text and the visibility set
        // above.
        bindFeeSplit(item.visible, item.count, item.iconRes, item.labelRes)
    }

    /**
     * Устанавливает ссылку на описание к сумме платежа
     *
     * @param feeAmountInfo сумма платежа
     */
    private fun bindDescriptionLink(feeAmountInfo: FeeAmountInfo) {
        val description = feeAmountInfo.subtitle
        if (description != null) {
            // On a reused holder, setOnClickListener makes the title clickable again after the
            // null branch turned it off. Drawables cleared in that branch are not restored here.
            binding.tvFeeAmountTitle.setOnClickListener { onDescriptionClick(it, feeAmountInfo, description) }
        } else {
            // setOnClickListener(null) leaves the title clickable; not clickable, it gives the tap back to the row
            binding.tvFeeAmountTitle.setOnClickListener(null)
            binding.tvFeeAmountTitle.isClickable = false
            binding.tvFeeAmountTitle.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Отправляет событие нажатия на строку описания платежа
     *
     * @param internalClick происхождение события
     * @param feeAmountInfo платеж
     */
    private fun onItemDescriptionClick(internalClick: View, feeAmountInfo: FeeAmountInfo) {
        // Uses the same bundle key as the title click, so the receiver cannot tell a row tap from
        // a title tap by the key.
        callback?.invoke(
            feeAmountInfo,
            bundleOf("commission_description_click" to feeAmountInfo.subtitle),
        )
    }

    /**
     * Отправляет событие нажатия на описание к сумме платежа
     *
     * @param internalClick происхождение события
     * @param feeAmountInfo платеж
     * @param link текст ссылки
     */
    private fun onDescriptionClick(internalClick: View, feeAmountInfo: FeeAmountInfo, link: String) {
        callback?.invoke(feeAmountInfo, bundleOf("commission_description_click" to link))
    }

}
