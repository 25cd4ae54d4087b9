/*
 * Wraps a list of background widgets as one carousel block, converts each item to its view object,
 * and checks that only carousel item and item loader widgets appear.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselBlockVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import ru.syredex.android.feed.widget.base.LoaderWidget
import ru.syredex.android.feed.widget.base.Renderable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarouselBlockWidget(
    @Json(name = "items") val items: List<BackgroundWidget>
) : BackgroundWidget, ActionWidget, Renderable {

    /**
     * Items that are neither CarouselItemWidget nor LoaderWidget become Unit, so the result keeps
     * the input's length and order.
     */
    override fun toItem(): CarouselBlockVO {
        return CarouselBlockVO(
            items = items.map { item ->
                when(item) {
                    is CarouselItemWidget -> item.toItem()
                    is LoaderWidget -> item.toItem()
                    else -> Unit
                }
            }
        )
    }

    override fun isValid(): Boolean {
        // An empty items list passes, since any is false when there is nothing to test.
        if(items.any { it !is CarouselItemLoaderWidget && it !is CarouselItemWidget }) return false
        return true
    }

}
