package deduction

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.syredex.android.R

/**
 * One deduction case on the NDFL landing: its picture above its caption.
 */
class DeductionHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.item_deduction

    override fun bind(item: Any) {
        item as DeductionItem
        findView<ImageView>(R.id.iv_deduction_icon).setImageResource(item.iconRes)
        findView<TextView>(R.id.tv_deduction_text).setText(item.textRes)
    }
}
