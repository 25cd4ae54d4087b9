/*
 * Holds a list of background widgets decoded from JSON and maps it to a PushBlockVO, converting
 * each item with its own toItem.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import push.PushBlockVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import ru.syredex.android.feed.widget.base.LoaderWidget
import ru.syredex.android.feed.widget.base.Renderable

@JsonClass(generateAdapter = true)
data class PushBlockWidget(
        @Json(name = "items") val items: List<BackgroundWidget>
) : BackgroundWidget, ActionWidget, Renderable {

    override fun toItem() = PushBlockVO(items.map {

        when (it) {
            is PushItemWidget -> it.toItem()
            is LoaderWidget -> it.toItem()
            else -> Unit
        }
    })

    /**
     * Returns true only when every item is a PushItemLoaderWidget or a PushItemWidget. An empty
     * list also counts as valid, because all returns true when there are no elements.
     */
    override fun isValid() = items.all { it is PushItemLoaderWidget || it is PushItemWidget }
}
