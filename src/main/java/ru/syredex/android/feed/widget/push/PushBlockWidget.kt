package ru.syredex.android.feed.widget.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import push.PushBlockVO
import widgets.ActionWidget
import widgets.BackgroundWidget
import widgets.LoaderWidget
import widgets.Renderable

@JsonClass(generateAdapter = true)
data class PushBlockWidget(
        @Json(name = "items") val items: List<BackgroundWidget>
) : BackgroundWidget, ActionWidget, Renderable {

    override fun render() = PushBlockVO(items.map {

        when (it) {
            is PushItemWidget -> it.render()
            is LoaderWidget -> it.render()
            else -> Unit
        }
    })

    /**
     * An empty list passes. Only these two concrete types pass, so a PushBlockLoaderWidget in
     * items fails.
     */
    override fun isValid() = items.all { it is PushItemLoaderWidget || it is PushItemWidget }
}
