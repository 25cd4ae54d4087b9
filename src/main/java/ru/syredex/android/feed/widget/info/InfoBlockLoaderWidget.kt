package ru.syredex.android.feed.widget.info

import base.LoaderWidget
import com.squareup.moshi.JsonClass
import info.InfoBlockLoader

@JsonClass(generateAdapter = true)
internal class InfoBlockLoaderWidget(
    override val url: String
) : LoaderWidget {

    /**
     * The model holds only the url.
     */
    override fun toModel(): InfoBlockLoader = InfoBlockLoader(
        url = url
    )
}
