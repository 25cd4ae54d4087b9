/*
 * Immutable data holder for one horizontal info item: two optional background colors, images,
 * texts, an optional amount, button styling and the action and event strings.
 */
package app.infoblock

import androidx.annotation.ColorInt
import app.widget.AdListItem
import app.widget.Labeled

data class InfoHorizontalItemVO(
    @ColorInt val background1: Int?,
    @ColorInt val background2: Int?,
    val image: String?,
    val imageTopRight: String?,
    val title: String,
    val subtitle: String?,
    val amount: Long?,
    @ColorInt val textColor: Int?,
    val buttonText: String?,
    @ColorInt val buttonTextColor: Int?,
    @ColorInt val buttonColor: Int?,
    val buttonAction: String?,
    val action: String,
    val event: String?,
) : AdListItem, Labeled {
    /**
     * The label is the event string, so it is null whenever event is null.
     */
    override val label: String? get() = event
}
