/*
 * Holds the url of a carousel block loader read from JSON and turns it into a
 * CarouselBlockLoaderVO carrying the same url.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselBlockLoaderVO
import ru.syredex.android.feed.widget.base.LoaderWidget
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarouselBlockLoaderWidget(
    override val url: String
) : LoaderWidget {

    override fun toItem(): CarouselBlockLoaderVO {
        return CarouselBlockLoaderVO(
            url = url
        )
    }

}
