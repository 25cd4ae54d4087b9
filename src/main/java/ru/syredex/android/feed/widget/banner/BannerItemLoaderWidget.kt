/*
 * A LoaderWidget that keeps a required url and converts to a BannerItemLoaderVO with that url. It
 * is one of the item types BannerBlockWidget.isValid accepts.
 */
package ru.syredex.android.feed.widget.banner

import banner.BannerItemLoaderVO
import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
class BannerItemLoaderWidget(override val url: String) : LoaderWidget {

    override fun toItem(): BannerItemLoaderVO = BannerItemLoaderVO(url)
}
