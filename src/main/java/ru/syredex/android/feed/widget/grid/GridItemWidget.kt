/*
 * Describes one grid cell that a generated Moshi adapter reads from JSON, and turns it into a
 * GridItemVO for display. It copies title, image, action and event, and passes both color strings
 * through BitmapUtils.parseColorOrNull.
 */
package ru.syredex.android.feed.widget.grid

import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import grid.GridItemVO

@JsonClass(generateAdapter = true)
internal data class GridItemWidget(
    @Json(name = "title") val title: String,
    @Json(name = "textColor") val textColor: String?,
    @Json(name = "image") val image: String,
    @Json(name = "imageColor") val imageColor: String?,
    @Json(name = "action") val action: String,
    @Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * Only the two color fields are converted; every other field goes into the model unchanged.
     */
    override fun toItem(): GridItemVO = GridItemVO(
        title = title,
        textColor = BitmapUtils.parseColorOrNull(textColor),
        image = image,
        imageColor = BitmapUtils.parseColorOrNull(imageColor),
        action = action,
        event = event
    )
}
