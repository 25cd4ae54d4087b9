/*
 * Shows a PartialProgressItem as a progress bar with paid and total amounts. Both amounts are
 * formatted by UiUtils.formatAmount and inserted into string templates. There are two click
 * targets: the inner container sends the item with an empty Bundle, and the row's own listener
 * sends a bundle with "partial_payment_history_action" set to true.
 */
package app.ui.payment

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.UiUtils
import taxitems.PartialProgressItem
import ru.syredex.android.R

class ProgressHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_progress

    private val container: View = findViewById(R.id.lyt_container)

    private val progressBar: ProgressBar = findViewById(R.id.progress_bar)

    private val titleView: TextView = findViewById(R.id.txt_paid_amount)
    private val subtitleView: TextView = findViewById(R.id.txt_subtitle)

    override fun bind(item: Any) {
        bindItem(item as PartialProgressItem)
    }

    fun bindItem(item: PartialProgressItem) {
        container.setOnClickListener { onContainerClick(item, it) }
        itemView.setOnClickListener { onHistoryClick(item, it) }

        // item.percent is applied as is, so it must already be on the bar's scale. ProgressBar
        // clamps values outside 0..max, and max is 100 unless the layout sets it.
        progressBar.progress = item.percent

        // The same formatting is used for paid and total, so both amounts read alike. For example,
        // the paid text fills the placeholder in R.string.payment_payments_made_text.
        val paidText = UiUtils.formatAmount(item.paid, context)
        titleView.text = context.getString(R.string.payment_payments_made_text, paidText)

        val totalText = UiUtils.formatAmount(item.total, context)
        subtitleView.text = context.getString(R.string.payment_payments_full_amount_text, totalText)
    }

    private fun onContainerClick(item: PartialProgressItem, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }

    private fun onHistoryClick(item: PartialProgressItem, view: View) {
        callback?.invoke(item, bundleOf("partial_payment_history_action" to true))
    }

}
