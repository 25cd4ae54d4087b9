/*
 * Layout-only holder that draws a whole carousel block with the block loader layout.
 */
package app.carousel

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class CarouselBlockLoaderHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutId: Int = R.layout.item_carousel_product_block_loader
}
