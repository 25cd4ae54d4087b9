/*
 * Registers which view holder draws each item class inside a carousel row: carousel items, item
 * loader and error placeholders, and horizontal spacers, through the base delegate map.
 */
package app.carousel

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder

class CarouselAdapter(
    listener: (Any, Bundle) -> Unit,
) : BaseDelegateAdapter(listener) {
    init {
        delegates += CarouselItemVO::class to ::CarouselHolder
        delegates += CarouselItemLoaderVO::class to ::CarouselItemErrorHolder
        delegates += CarouselItemErrorVO::class to ::CarouselItemLoaderHolder
        delegates += HorizontalSpaceVO::class to ::HorizontalSpaceViewHolder
    }
}
