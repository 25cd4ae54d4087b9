/*
 * One image banner with a click action, an optional erid caption and an analytics event.
 */
package banner

import app.widget.AdListItem
import app.widget.Labeled

data class BannerImageItemVO(
    val imageUrl: String?,
    val eridText: String?,
    val eridTextColor: Int?,
    val action: String,
    val event: String?
) : AdListItem, Labeled {
    override val label: String? get() = event

    /**
     * It sits outside the constructor, so equals, hashCode and copy ignore it.
     */
    var clicked = false
}
