/*
 * Holds a single URL from JSON and, through toItem, hands that same URL to a new LoaderCardItem.
 */
package ru.syredex.android.feed.widget.card

import com.squareup.moshi.JsonClass
import ui.cards.LoaderCardItem
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
class CardItemLoaderWidget(
    override val url: String
) : LoaderWidget {

    override fun toItem(): LoaderCardItem {
        return LoaderCardItem(url)
    }
}
