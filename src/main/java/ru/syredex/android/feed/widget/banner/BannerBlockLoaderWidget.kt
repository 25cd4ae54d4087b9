/*
 * A LoaderWidget that keeps a required url and converts to a BannerBlockLoaderVO carrying that
 * url.
 */
package ru.syredex.android.feed.widget.banner

import banner.BannerBlockLoaderVO
import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
class BannerBlockLoaderWidget(override val url: String) : LoaderWidget {

    override fun toItem(): BannerBlockLoaderVO = BannerBlockLoaderVO(url)
}
