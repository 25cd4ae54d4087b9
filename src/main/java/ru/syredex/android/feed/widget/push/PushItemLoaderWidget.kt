/*
 * Carries one url from JSON and converts it to a PushItemLoaderVO. PushBlockWidget.isValid accepts
 * it as a block item.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.JsonClass
import push.PushItemLoaderVO
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
class PushItemLoaderWidget(
        override val url: String
) : LoaderWidget {

    override fun toItem() = PushItemLoaderVO(url)
}
