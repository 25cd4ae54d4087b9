/*
 * Binds a GasStationFilter to a row view built from AddressBlockBinding. bindItem derives a style
 * from the item's selection state, and applyStyle turns that style into colors, title text, an
 * optional chevron and a count badge. A tap gives haptic feedback and hands the item to the
 * holder's callback.
 */
package app.filter

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import ru.syredex.android.R
import adapters3.BindingViewHolder
import app.common.setTintColor
import app.ui.binding.AddressBlockBinding

internal class FilterViewHolder(parent: ViewGroup) :
    BindingViewHolder<AddressBlockBinding>(parent) {

    override fun createBinding(parent: ViewGroup): AddressBlockBinding {
        val inflater = LayoutInflater.from(context)
        return AddressBlockBinding.inflate(inflater, parent, false)
    }

    override fun bind(item: Any) = bindItem(item as GasStationFilter)

    fun bindItem(item: GasStationFilter) {
        // This is null when the item has no filter type, so only typed filters whose
        // isFilterSelected is true become BLUE; for example, filterType set with isFilterSelected
        // null gives false and so WHITE.
        val isSelected = item.filterType?.run { item.isFilterSelected == true }
        // Items without an id show the icon; items with a filter type are upper-cased
        val isAll = (item.id == null)
        val isFilter = (item.filterType != null)
        val style = if (isSelected == true) FilterStyle.BLUE else FilterStyle.WHITE
        binding.applyStyle(
            viewStyle = style,
            text = item.name,
            count = item.counter,
            isAll = isAll,
            allCaps = isFilter
        )
        // The listener is reset on every bind, so a recycled view reports the item it currently
        // shows.
        itemView.setOnClickListener { v -> onItemClick(this, item, v) }
    }

    private fun onItemClick(
        holder: FilterViewHolder,
        item: GasStationFilter,
        v: View
    ) {
        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // An empty Bundle is passed, and if callback is null the tap produces only the haptic
        // feedback.
        holder.callback?.invoke(item, Bundle.EMPTY)
    }

    companion object FilterStyler {

        internal enum class FilterStyle {
            /** Marked as selected in a list. */
            BLUE,

            /** Regular item in a list. */
            WHITE
        }

        fun AddressBlockBinding.applyStyle(
            viewStyle: FilterStyle,
            text: String,
            count: Int? = null,
            isAll: Boolean,
            allCaps: Boolean
        ) {
            val context = root.context
            // Tint color and text color
            val colors = when (viewStyle) {
                // Selected rows use a blue tint with white text and icon.
                FilterStyle.BLUE -> {
                    val color1 = ContextCompat.getColor(context, R.color.blue)
                    val color2 = ContextCompat.getColor(context, R.color.white)
                    color1 to color2
                }
                // Unselected rows use a white tint with dark blue text and icon.
                FilterStyle.WHITE -> {
                    val color1 = ContextCompat.getColor(context, R.color.white)
                    val color2 = ContextCompat.getColor(context, R.color.blue_dark)
                    color1 to color2
                }
            }
            val (color1, color2) = colors
            val titleView = tvTitle
            titleView.text = text
            titleView.isAllCaps = allCaps
            titleView.run {
                setTintColor(color1)
                setTextColor(color2)
                val iconRes = R.drawable.ic_chevron_right_x12
                // The chevron is loaded only for rows without an id; every other row gets null.
                var dr: Drawable? = if (isAll) ContextCompat.getDrawable(context, iconRes) else null
                if (dr != null) {
                    // Wrapping lets the tint and SRC_IN mode recolor the icon in the text color on
                    // all API levels.
                    dr = DrawableCompat.wrap(dr)
                    DrawableCompat.setTint(dr, color2)
                    DrawableCompat.setTintMode(dr, PorterDuff.Mode.SRC_IN)
                }
                // Passing null here also clears a chevron left over on a recycled view.
                this.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null)
            }
            val countView = tvCount
            // The badge shows only for positive counts. A null, zero or negative count hides it,
            // and the text, which reads "null" for a null count, stays invisible.
            val hasCount = count != null && count > 0
            countView.isGone = !hasCount
            countView.text = count.toString()
        }
    }
}
