/*
 * Holds a loader url read from JSON and maps it to a GridItemLoaderVO with that same url.
 */
package ru.syredex.android.feed.widget.grid

import com.squareup.moshi.JsonClass
import grid.GridItemLoaderVO
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
internal class GridItemLoaderWidget(override val url: String) : LoaderWidget {
    override fun toItem(): GridItemLoaderVO {
        return GridItemLoaderVO(url)
    }
}
