package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.JsonClass
import app.infoblock.InfoHorizontalBlockLoaderVO
import widgets.LoaderWidget

@JsonClass(generateAdapter = true)
class InfoHorizontalBlockLoaderWidget(
    val url: String
) : LoaderWidget {

    /**
     * Only the url is passed to the view object.
     */
    override fun toVO() = InfoHorizontalBlockLoaderVO(url)
}
