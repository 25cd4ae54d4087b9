/*
 * Shows a ToggleItem as two bars tinted crimson and very light blue, with the sides swapped by the
 * enabled flag. Both bars are looked up once, when the holder is built.
 */
package app.ui.payment


import ru.syredex.android.R
import adapters3.LayoutViewHolder
import android.view.View
import android.view.ViewGroup
import app.common.tintDrawableRes

class ColorToggleViewHolder(parent: ViewGroup): LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.view_payment_toggle

    private val leftBar = findView<View>(R.id.toggle_bar_left)
    private val rightBar = findView<View>(R.id.toggle_bar_right)

    override fun bind(item: Any) {
        // A non-ToggleItem item fails the cast with ClassCastException.
        applyColors(item as ToggleItem)
    }

    fun applyColors(item: ToggleItem) {
        // Each branch tints both bars, so a recycled row never keeps the colors of its previous
        // item.
        if (item.enabled) {
            leftBar.background.tintDrawableRes(context, R.color.very_light_blue)
            rightBar.background.tintDrawableRes(context, R.color.crimson)
        } else {
            leftBar.background.tintDrawableRes(context, R.color.crimson)
            rightBar.background.tintDrawableRes(context, R.color.very_light_blue)
        }
    }
}
