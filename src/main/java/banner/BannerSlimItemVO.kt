/*
 * Holds the immutable display data for a slim banner, used as an ad list item that can be labeled.
 */
package banner

import app.widget.AdListItem
import app.widget.Labeled
import ru.syredex.android.feed.widget.base.WidgetText

data class BannerSlimItemVO(
    val title: WidgetText?,
    val subtitle: WidgetText?,
    val imageLeft: String?,
    val iconRight: String?,
    val background1: Int?,
    val background2: Int?,
    val action: String,
    val event: String?,
    val shadowSize: Int?
) : AdListItem, Labeled {
    /**
     * The label is the event string, so it is null when the banner has no event.
     */
    override val label: String? get() = event
}
