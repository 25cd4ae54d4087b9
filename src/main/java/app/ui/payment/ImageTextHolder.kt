/*
 * Shows an ImageTextVo as a static row. The icon comes from setImageResource with the item's icon
 * value and the text from its label. No listener is attached, so the row never invokes the
 * callback.
 */
package app.ui.payment

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.syredex.android.R

class ImageTextHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.layout_payment_image_text

    private val icon: ImageView = findViewById(R.id.img_icon)
    private val label: TextView = findViewById(R.id.txt_title)

    override fun bind(item: Any) {
        bindItem(item as ImageTextVo)
    }

    fun bindItem(item: ImageTextVo) {
        icon.setImageResource(item.icon)
        label.setText(item.label)
    }

}
