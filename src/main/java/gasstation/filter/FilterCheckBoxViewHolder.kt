/*
 * Shows one filter option as a checkbox, taking its checked state and label from a
 * GasStationScreenFilterVO. It passes row clicks to the holder's callback after a haptic tap. The
 * checkbox is not toggled here, so a new state appears only through a rebind with an updated item.
 */
package gasstation.filter

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemFilterCheckboxBinding

internal class FilterCheckBoxViewHolder(parent: ViewGroup) :
    BindingViewHolder<ItemFilterCheckboxBinding>(parent) {
    override fun createBinding(parent: ViewGroup): ItemFilterCheckboxBinding {
        return ItemFilterCheckboxBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) = bindItem(item as GasStationScreenFilterVO)

    fun bindItem(item: GasStationScreenFilterVO) {
        with(binding.checkbox) {
            isChecked = item.isChecked
            text = item.name
        }
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows rather than an earlier one.
        itemView.setOnClickListener { onItemClicked(this@FilterCheckBoxViewHolder, item, it) }
    }

    private fun onItemClicked(
        holder: FilterCheckBoxViewHolder,
        item: GasStationScreenFilterVO,
        view: View
    ) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        holder.callback?.invoke(item, Bundle.EMPTY)
    }
}
