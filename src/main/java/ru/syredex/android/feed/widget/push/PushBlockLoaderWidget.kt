/*
 * Wraps a single url decoded from JSON and turns it into a PushBlockLoaderVO that carries the same
 * url.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.JsonClass
import push.PushBlockLoaderVO
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
class PushBlockLoaderWidget(
        override val url: String
) : LoaderWidget {

    override fun toItem() = PushBlockLoaderVO(url)
}
