package ru.syredex.android.feed.widget.card

import com.squareup.moshi.JsonClass
import ui.cards.LoaderCardItem
import widgets.LoaderWidget

/**
 * Only the url is kept; a missing or null url fails parsing before this class is built.
 */
@JsonClass(generateAdapter = true)
class CardItemLoaderWidget(
    val url: String
) : LoaderWidget {

    override fun toLoaderModel(): LoaderCardItem {
        return LoaderCardItem(url)
    }
}
