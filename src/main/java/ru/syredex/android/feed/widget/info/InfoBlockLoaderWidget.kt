/*
 * Holds the url of an info block loader and turns it into an InfoBlockLoaderVO carrying that url.
 */
package ru.syredex.android.feed.widget.info

import ru.syredex.android.feed.widget.base.LoaderWidget
import com.squareup.moshi.JsonClass
import info.InfoBlockLoaderVO

@JsonClass(generateAdapter = true)
internal class InfoBlockLoaderWidget(
    override val url: String
) : LoaderWidget {

    override fun toItem(): InfoBlockLoaderVO = InfoBlockLoaderVO(
        url = url
    )
}
