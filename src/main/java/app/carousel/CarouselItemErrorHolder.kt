/*
 * Layout-only holder that draws a carousel item with the carousel loader layout.
 */
package app.carousel

import adapters3.LayoutViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class CarouselItemErrorHolder(parent: ViewGroup) : LayoutViewHolder(parent) {
    override val layoutId: Int = R.layout.item_carousel_loader
}
