package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.infoblock.InfoHorizontalBlockVO
import widgets.ActionWidget
import widgets.BackgroundWidget
import widgets.LoaderWidget
import widgets.Renderable

@JsonClass(generateAdapter = true)
data class InfoHorizontalBlockWidget(
    @Json(name = "items") val items: List<BackgroundWidget>
) : BackgroundWidget, ActionWidget, Renderable {

    /**
     * An item matching no branch maps to Unit, so the result always has the same length as items.
     */
    override fun toVO() = InfoHorizontalBlockVO(
        items
            .map { item ->
                when (item) {
                    is InfoHorizontalItemWidget -> item.toVO()
                    is InfoHorizontalItemAddWidget -> item.toVO()
                    is LoaderWidget -> item.toVO()
                    else -> {}
                }
            }
    )

    /**
     * Returns true only when every item is one of the three listed types. An empty list returns
     * true.
     */
    override fun isValid(): Boolean {
        return items.all { it is InfoHorizontalItemLoaderWidget || it is InfoHorizontalItemAddWidget || it is InfoHorizontalItemWidget }
    }
}
