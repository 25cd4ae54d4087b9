/*
 * Shows a MoveToPaidVO as a button labelled from the item's string resource. A tap on the row
 * reports the item through the callback with an empty Bundle.
 */
package app.ui.payment

import adapters3.LayoutViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.syredex.android.R

class ButtonHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_button

    private val button: Button = findViewById(R.id.btn_button)

    override fun bind(item: Any) {
        bindItem(item as MoveToPaidVO)
    }

    fun bindItem(item: MoveToPaidVO) {
        // A null textResId falls back to R.string.payment_moved_text.
        button.setText(item.textResId ?: R.string.payment_moved_text)
        itemView.setOnClickListener { onButtonClick(item, it) }
    }

    private fun onButtonClick(item: MoveToPaidVO, view: View) {
        callback?.invoke(item, Bundle.EMPTY)
    }

}
