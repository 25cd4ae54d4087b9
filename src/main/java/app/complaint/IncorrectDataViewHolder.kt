/*
 * Binds an IncorrectDataVO to an inflated checkbox row, writes each user toggle back into the
 * item's isChecked field and reports the item to the adapter callback with an empty Bundle.
 */
package app.complaint

import adapters3.BindingViewHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CheckBoxBinding

class IncorrectDataViewHolder(parent: ViewGroup) :
    BindingViewHolder<CheckBoxBinding>(parent) {

    override fun createBinding(parent: ViewGroup): CheckBoxBinding {
        return CheckBoxBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any) {
        bindItem(item as IncorrectDataVO)
    }

    fun bindItem(item: IncorrectDataVO) {
        // Detaching the old listener first stops the isChecked assignment below from firing a
        // callback for a recycled row's previous item.
        binding.checkBox.setOnCheckedChangeListener(null)

        binding.checkBox.setText(item.title)
        binding.checkBox.isChecked = item.isChecked

        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            item.isChecked = checked
            callback?.invoke(item, Bundle.EMPTY)
        }
    }
}
