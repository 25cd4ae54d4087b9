package ru.syredex.android.feed.widget.grid

import com.squareup.moshi.JsonClass
import grid.GridBlockLoaderVO
import widgets.LoaderWidget

/**
 * url is required; the generated adapter fails on a missing or null value.
 */
@JsonClass(generateAdapter = true)
internal class GridBlockLoaderWidget(val url: String) : LoaderWidget {
    override fun toModel(): GridBlockLoaderVO {
        return GridBlockLoaderVO(url)
    }
}
