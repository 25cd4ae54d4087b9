package ru.syredex.android.feed.widget.banner

import banner.BannerBlockLoaderVO
import com.squareup.moshi.JsonClass
import widget.LoaderWidget

@JsonClass(generateAdapter = true)
class BannerBlockLoaderWidget(val url: String) : LoaderWidget {

    /**
     * Passes url through unchanged to the loader item.
     */
    override fun toLoaderItem(): BannerBlockLoaderVO = BannerBlockLoaderVO(url)
}
