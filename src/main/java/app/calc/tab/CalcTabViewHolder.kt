/*
 * Renders one calculator category tab in a list. bind casts the item to CalcTabVO, shows the
 * category's label text, colors the tab by its selection state, and routes clicks to the inherited
 * callback with an empty Bundle. Selection is shown only through colors: the holder keeps no state
 * of its own between binds.
 */
package app.calc.tab

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.getColorCompat
import app.common.setTintRes
import app.ui.binding.CalcTabBinding
import ru.syredex.android.R

class CalcTabViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes = R.layout.calc_tab

    private val binding = CalcTabBinding.bind(itemView)

    override fun bind(item: Any) = with(binding) {
        // Any other item type makes this cast throw, so the adapter must pass only CalcTabVO items
        // to this holder.
        item as CalcTabVO
        text.setText(item.type.textRes)
        setIsSelected(item.isSelected)

        // The listener is set again on each bind, so a recycled view reports the item it shows
        // now, not an earlier one.
        itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun setIsSelected(isSelected: Boolean) {
        // A selected tab is red with white text, and an unselected tab inverts this to white with
        // red text.
        val backgroundRes = if (isSelected) {
            R.color.colorRed
        } else {
            R.color.colorWhiteBackground
        }

        val textColorRes = if (isSelected) {
            R.color.colorWhite
        } else {
            R.color.colorRed
        }

        val context = context
        binding.clTab.setTintRes(backgroundRes)
        binding.text.setTextColor(context.getColorCompat(textColorRes))
    }

    private fun onItemClick(item: CalcTabVO, view: View) {
        // If no callback is set, the click is dropped.
        callback?.invoke(item, Bundle.EMPTY)
    }

}
