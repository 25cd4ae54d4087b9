/*
 * Data for one info-block tile. Null colors keep the view's color, a blank subtitle hides it, and
 * action decides the click and tag.
 */
package info

import androidx.annotation.ColorInt
import app.widget.AdListItem
import app.widget.Labeled

data class InfoItemAddVO(
    val title: String,
    @ColorInt val textColor: Int?,
    val subtitle: String?,
    @ColorInt val subtitleTextColor: Int?,
    val icon: String?,
    val action: String,
    val event: String?
) : AdListItem, Labeled {
    /**
     * The label is the event, or null when none is set.
     */
    override val label: String? get() = event
}
