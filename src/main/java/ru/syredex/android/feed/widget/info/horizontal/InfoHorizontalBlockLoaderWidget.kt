/*
 * Holds one url read from JSON and turns it into an InfoHorizontalBlockLoaderVO carrying that url.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.JsonClass
import app.infoblock.InfoHorizontalBlockLoaderVO
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
class InfoHorizontalBlockLoaderWidget(
    override val url: String
) : LoaderWidget {

    override fun toItem() = InfoHorizontalBlockLoaderVO(url)
}
