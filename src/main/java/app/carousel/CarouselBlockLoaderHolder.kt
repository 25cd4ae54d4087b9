package app.carousel

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

/**
 * Uses the block loader layout instead of the base class layout.
 */
class CarouselBlockLoaderHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutId: Int = R.layout.item_carousel_product_block_loader
}
