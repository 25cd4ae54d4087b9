/*
 * Holds the url of a single carousel item loader parsed from JSON and maps it to a
 * CarouselItemLoaderVO with the same url.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselItemLoaderVO
import ru.syredex.android.feed.widget.base.LoaderWidget
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarouselItemLoaderWidget(
    override val url: String
) : LoaderWidget {

    override fun toItem(): CarouselItemLoaderVO {
        return CarouselItemLoaderVO(
            url = url
        )
    }

}
