/*
 * Holds a list of background widgets and turns it into one InfoHorizontalBlockVO.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.infoblock.InfoHorizontalBlockVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import ru.syredex.android.feed.widget.base.LoaderWidget
import ru.syredex.android.feed.widget.base.Renderable

@JsonClass(generateAdapter = true)
data class InfoHorizontalBlockWidget(
    @Json(name = "items") val items: List<BackgroundWidget>
) : BackgroundWidget, ActionWidget, Renderable {

    /**
     * Each item is converted by its own toItem according to its type. An item of any other type
     * maps to Unit, so the list keeps one entry per item.
     */
    override fun toItem() = InfoHorizontalBlockVO(
        items
            .map { item ->
                when (item) {
                    is InfoHorizontalItemWidget -> item.toItem()
                    is InfoHorizontalItemAddWidget -> item.toItem()
                    is LoaderWidget -> item.toItem()
                    else -> {}
                }
            }
    )

    /**
     * This is true only when every item is one of the three listed types, and it is true for an
     * empty list.
     */
    override fun isValid(): Boolean {
        return items.all { it is InfoHorizontalItemLoaderWidget || it is InfoHorizontalItemAddWidget || it is InfoHorizontalItemWidget }
    }
}
