package ru.syredex.android.feed.widget.banner

import banner.BannerItemLoaderVO
import com.squareup.moshi.JsonClass
import widget.LoaderWidget

@JsonClass(generateAdapter = true)
class BannerItemLoaderWidget(val url: String) : LoaderWidget {

    /**
     * Passes url through unchanged to the loader item.
     */
    override fun toLoaderItem(): BannerItemLoaderVO = BannerItemLoaderVO(url)
}
