/*
 * Describes a grid block read from JSON and turns it into a GridBlockVO for display. toItem
 * converts the three color strings with BitmapUtils and maps each child through that child's own
 * toItem. isValid checks the kinds of the children separately.
 */
package ru.syredex.android.feed.widget.grid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import grid.GridBlockVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import ru.syredex.android.feed.widget.base.LoaderWidget
import ru.syredex.android.feed.widget.base.Renderable

@JsonClass(generateAdapter = true)
internal data class GridBlockWidget(
    @Json(name = "background1")
    val background1: String?,
    @Json(name = "background2")
    val background2: String?,
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "textColor")
    val textColor: String?,
    @Json(name = "items")
    val items: List<BackgroundWidget>,
) : BackgroundWidget, ActionWidget, Renderable {
    override fun toItem(): GridBlockVO {
        // Items of an unsupported kind become Unit entries
        val items = items.map {
            // The mapped list keeps the same size and order as items, so a position in the output
            // matches the same position in the input.
            when (it) {
                is GridItemWidget -> it.toItem()
                is LoaderWidget -> it.toItem()
                else -> Unit
            }
        }
        return GridBlockVO(
            background1 = BitmapUtils.parseColorOrNull(background1),
            background2 = BitmapUtils.parseColorOrNull(background2),
            title = title,
            subtitle = subtitle,
            textColor = BitmapUtils.parseColorOrNull(textColor),
            items = items,
        )
    }

    /**
     * Returns true only when every child is a GridItemLoaderWidget or a GridItemWidget, and an
     * empty items list also returns true.
     */
    override fun isValid(): Boolean {
        return items.all { it is GridItemLoaderWidget || it is GridItemWidget }
    }
}
