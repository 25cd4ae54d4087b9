/*
 * Groups a list of background widgets into one info block, checks the types of its items and maps
 * it to an InfoBlockVO.
 */
package ru.syredex.android.feed.widget.info

import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import ru.syredex.android.feed.widget.base.LoaderWidget
import ru.syredex.android.feed.widget.base.Renderable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import info.InfoBlockVO

@JsonClass(generateAdapter = true)
internal data class InfoBlockWidget(
    @Json(name = "items") val items: List<BackgroundWidget>
) : BackgroundWidget, ActionWidget, Renderable {

    /**
     * True only when every item is an InfoItemLoaderWidget, InfoItemAddWidget or InfoItemWidget;
     * an empty list passes.
     */
    override fun isValid(): Boolean = items.all {
        when (it) {
            is InfoItemLoaderWidget,
            is InfoItemAddWidget,
            is InfoItemWidget -> true
            else -> false
        }
    }

    override fun toItem(): InfoBlockVO {
        // Each item maps to exactly one element, so the result keeps the size and order of items.
        // Branches are tried top to bottom, and the first type that matches decides.
        return InfoBlockVO(items = items.map {
            when (it) {
                is InfoItemWidget -> it.toItem()
                is InfoItemAddWidget -> it.toItem()
                is LoaderWidget -> it.toItem()
                // Items of other types have no model
                else -> Unit
            }
        })
    }
}
