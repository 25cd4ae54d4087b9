/*
 * A banner block holding a list of BackgroundWidget items. isValid accepts the block only when
 * every item is one of six listed banner item or loader types. toItem converts each item through
 * its own toItem, chosen by runtime type, and wraps the results in a BannerBlockVO.
 */
package ru.syredex.android.feed.widget.banner

import banner.BannerBlockVO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import ru.syredex.android.feed.widget.base.LoaderWidget
import ru.syredex.android.feed.widget.base.Renderable
import ru.syredex.android.feed.widget.banner.adfox.BannerYandexItemWidget
import ru.syredex.android.feed.widget.banner.image.BannerImageItemWidget
import ru.syredex.android.feed.widget.banner.slim.BannerSlimItemWidget

@JsonClass(generateAdapter = true)
data class BannerBlockWidget(
    @Json(name = "items") val items: List<BackgroundWidget>
) : BackgroundWidget, ActionWidget, Renderable {

    override fun isValid(): Boolean {
        // An empty list passes, because all returns true when there are no elements.
        return items.all {
            it is BannerItemLoaderWidget ||
                    it is BannerItemWidget ||
                    it is BannerGalmelorItemWidget ||
                    it is BannerSlimItemWidget ||
                    it is BannerImageItemWidget ||
                    it is BannerYandexItemWidget
        }
    }

    override fun toItem(): BannerBlockVO {
        // The branch is picked by the runtime type of each item. Any LoaderWidget takes the loader
        // branch, including BannerItemLoaderWidget and BannerBlockLoaderWidget, whereas isValid
        // names only BannerItemLoaderWidget.
        val banners = items.map {
            when (it) {
                is BannerItemWidget -> it.toItem()
                is BannerGalmelorItemWidget -> it.toItem()
                is BannerSlimItemWidget -> it.toItem()
                is BannerImageItemWidget -> it.toItem()
                is BannerYandexItemWidget -> it.toItem()
                is LoaderWidget -> it.toItem()
                else -> return@map
            }
        }
        return BannerBlockVO(banners)
    }
}
