package app.carousel

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

/**
 * Uses the block error layout instead of the base class layout.
 */
class CarouselBlockErrorHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutId: Int = R.layout.item_carousel_product_block_error
}
