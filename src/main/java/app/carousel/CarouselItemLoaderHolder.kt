/*
 * Extends the widget error holder but draws with the carousel item error layout.
 */
package app.carousel

import android.view.ViewGroup
import app.widget.WidgetErrorViewHolder
import ru.syredex.android.R

class CarouselItemLoaderHolder(parent: ViewGroup) : WidgetErrorViewHolder(parent) {
    override val layoutId: Int = R.layout.item_carousel_error
}
