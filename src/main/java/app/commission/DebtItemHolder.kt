/*
 * Renders one debt group row from a SelectionState: a circle and label chosen by whether the type
 * is FINE, a title built from the selected and total counts, and either the formatted amount or a
 * shimmer placeholder. The item's visible flag shows or hides the details block and the bottom
 * divider together. The chevron follows checked. A click flips that flag on the item itself,
 * redraws only the chevron and then passes the item to the callback.
 */
package app.commission


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.common.formatAmount
import app.common.getQuantityStringFormatted
import com.facebook.shimmer.ShimmerFrameLayout
import payment.name.SelectionState
import ru.syredex.android.common.entities.DebtType

internal class DebtItemHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_debt

    private val iconView: ImageView = findView(R.id.iconView)
    private val typeIconView: ImageView = findView(R.id.typeIconView)
    private val titleView: TextView = findView(R.id.titleView)
    private val amountView: TextView = findView(R.id.amountView)
    private val detailsLayout: LinearLayout = findView(R.id.detailsLayout)
    private val labelView: TextView = findView(R.id.labelView)
    private val dividerView: View = findView(R.id.bottomDividerView)
    private val shimmerView: ShimmerFrameLayout = findView(R.id.shimmerView)

    override fun bind(item: Any) {
        item as SelectionState
        // Every type other than FINE, not only TAX, gets the yellow circle here and the tax label
        // below.
        val typeIcon = if (item.type == DebtType.FINE) {
            R.drawable.shape_red_circle_24
        } else {
            R.drawable.shape_yellow_circle_24
        }
        typeIconView.setImageResource(typeIcon)
        val labelText = if (item.type == DebtType.FINE) {
            R.string.fine
        } else {
            R.string.tax
        }
        labelView.setText(labelText)
        titleView.text = formatTitle(item)

        // While the item is focused, the shimmer takes the amount's place, and amountView keeps
        // its old text because its text is set only in the other branch.
        if (item.focused) {
            amountView.isGone = true
            shimmerView.isVisible = true
        } else {
            amountView.isVisible = true
            shimmerView.isGone = true
            amountView.text = item.timestamp.formatAmount(context)
        }
        detailsLayout.isVisible = item.visible
        dividerView.isVisible = item.visible
        updateIcon(item)
        // The listener captures this item, so a click changes the item last bound to this holder.
        // The title, amount and details are not redrawn until the next bind.
        itemView.setOnClickListener {
            item.checked = !item.checked
            updateIcon(item)
            callback?.invoke(item, Bundle.EMPTY)
        }
    }

    private fun updateIcon(payment: SelectionState) {
        val icon =
            if (payment.checked) {
                R.drawable.ic_bx_chevron_down_circle
            } else {
                R.drawable.ic_bx_chevron_up_circle
            }
        iconView.setImageResource(icon)
    }

    private fun formatTitle(payment: SelectionState): String {
        // Example: with 3 of 3 selected, the all plural is formatted with 3. With 2 of 3, the
        // selected-of-found plural is chosen by the quantity 3 and formatted with 2 and 3.
        val isSelectedAllItems = payment.selectedIndex == payment.itemCount
        return if (isSelectedAllItems) {
            val titleRes =
                if (payment.type == DebtType.FINE) R.plurals.all_some_fines_s
                else R.plurals.all_some_taxes_s
            context.getQuantityStringFormatted(titleRes, payment.itemCount, payment.itemCount)
        } else {
            val titleRes =
                if (payment.type == DebtType.FINE) R.plurals.selected_of_found_fines_s_s
                else R.plurals.selected_of_found_taxes_s_s
            context.getQuantityStringFormatted(
                titleRes,
                payment.itemCount,
                payment.selectedIndex,
                payment.itemCount,
            )
        }
    }
}
