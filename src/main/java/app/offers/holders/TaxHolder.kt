/*
 * Binds a TaxVO into the FineDetailBinding2 row: icons and tints, the INN name and date, the
 * amount, the partial-payment hint, the connector lines and the paid-by-service mark. Taxes with
 * status PAID_PARTIALLY show the remaining sum, a progress bar and the full amount. In every other
 * status these views are hidden. A click anywhere on the row reports its adapter position.
 */
package app.offers.holders

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.common.formatAmount
import app.common.getColorCompat
import app.common.setTintRes
import app.common.tintRes
import app.ui.binding.FineDetailBinding2
import ru.syredex.android.R
import ru.syredex.android.common.entities.Tax

class TaxHolder(parent: ViewGroup) : BindingViewHolder<FineDetailBinding2>(parent) {

	override fun bind(item: Any) {
		// Any item other than TaxVO throws ClassCastException.
		bindItem(item as TaxVO)
	}

	override fun createBinding(parent: ViewGroup): FineDetailBinding2 {
		// With attach set to false, the parent only supplies layout params, and the adapter adds
		// the row itself.
		return FineDetailBinding2.inflate(LayoutInflater.from(context), parent, false)
	}

	internal fun bindItem(item: TaxVO) {
		with(binding) {
			itemView.setOnClickListener { callback?.invoke(item, bundleOf("position" to holder.adapterPosition)) }
			frameLayout.background.tintRes(context, item.iconContainerColor)
			ivIcon.setImageResource(item.icon)
			ivIcon.setTintRes(item.iconColor)
			ivStatusIcon.setImageResource(item.statusIcon)
			ivStatusIcon.setTintRes(item.statusIconColor)
			tvInnName.text = item.innName
			// The INN name and the date are hidden when empty rather than shown blank.
			tvInnName.visibility = if (item.innName.isNotEmpty()) View.VISIBLE else View.GONE
			textEight.text = item.title
			textOne.text = item.amount.formatAmount(context)
			tvDate.text = item.date
			tvDate.visibility = if (item.date.isNotEmpty()) View.VISIBLE else View.GONE
			tvPartialPay.visibility = if (item.showPartialPay) View.VISIBLE else View.GONE
			// The partial text is set even when its view is hidden.
			tvPartialPay.text = context.getString(R.string.tax_partial, item.minPartialPaymentAmount.formatAmount(context))

			if (item.status == Tax.Status.PAID_PARTIALLY) {
				// This overrides the amount set above. For example, a full amount of 1000 with 300
				// paid shows 700.
				textOne.text = (item.partialFullAmount - item.partialPaidAmount).formatAmount(context)
				tvPartialPayLeft.visibility = View.VISIBLE
				pbPartialProgress.visibility = View.VISIBLE
				pbPartialProgress.progress = item.partialProgress
				tvFullAmount.visibility = View.VISIBLE
				tvFullAmount.text = context.getString(R.string.tax_partial_left, item.partialFullAmount.formatAmount(context))
			} else {
				// Each view is set in both branches so a recycled row does not keep
				// partial-payment views from its previous item.
				tvPartialPayLeft.visibility = View.GONE
				pbPartialProgress.visibility = View.GONE
				tvFullAmount.visibility = View.GONE
			}

			// The amount color depends only on isHighlightPartialPay, whatever the status.
			val amountColor = if (item.isHighlightPartialPay) R.color.red else R.color.colorText1
			textOne.setTextColor(context.getColorCompat(amountColor))

			vLinkTop.visibility = if (item.isShowTopLink) View.VISIBLE else View.GONE
			vLinkBottom.visibility = if (item.isShowBottomLink) View.VISIBLE else View.GONE
			tvPaidByService.visibility = if (item.isPaidByService) View.VISIBLE else View.GONE
		}
	}
}
