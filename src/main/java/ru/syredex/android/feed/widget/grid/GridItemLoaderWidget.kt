package ru.syredex.android.feed.widget.grid

import com.squareup.moshi.JsonClass
import grid.GridItemLoaderVO
import widgets.LoaderWidget

/**
 * url is required; the generated adapter fails on a missing or null value.
 */
@JsonClass(generateAdapter = true)
internal class GridItemLoaderWidget(val url: String) : LoaderWidget {
    override fun toModel(): GridItemLoaderVO {
        return GridItemLoaderVO(url)
    }
}
