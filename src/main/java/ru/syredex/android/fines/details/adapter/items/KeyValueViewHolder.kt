/*
 * Shows a KeyValueVO as a two-line text row and reports long presses to the callback, with a
 * Bundle of the row's value, event and type.
 */
package ru.syredex.android.fines.details.adapter.items

import adapters3.BindingViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.LinearTextBinding

class KeyValueViewHolder(
        parent: ViewGroup
) : BindingViewHolder<LinearTextBinding>(parent) {

    override fun createBinding(parent: ViewGroup) = LinearTextBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * The cast throws if the adapter passes anything but a KeyValueVO.
     */
    override fun bind(item: Any) = bindItem(item as KeyValueVO)

    fun bindItem(item: KeyValueVO) {
        binding.text2.setText(item.titleResId)
        binding.text1.text = item.description

        val args = bundleOf(
                "extra_value" to item.description,
                "extra_event" to item.event,
                "extra_type" to item.type,
        )

        itemView.setOnLongClickListener {
            callback?.invoke(item, args)
            // The long press counts as consumed even when callback is null.
            true
        }
    }
}
