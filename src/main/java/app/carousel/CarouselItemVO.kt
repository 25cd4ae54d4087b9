/*
 * Holds the display data for one carousel card: colors, texts, button settings, background image
 * options and actions. Its `event` value serves as the item's label.
 */
package app.carousel

import androidx.annotation.ColorInt
import app.widget.AdListItem
import app.widget.Labeled

data class CarouselItemVO(@ColorInt val background1: Int?,
                          @ColorInt val background2: Int?,
                          val title: String,
                          val subtitle: String?,
                          @ColorInt val textColor: Int?,
                          val buttonText: String?,
                          @ColorInt val buttonTextColor: Int?,
                          @ColorInt val buttonColor: Int?,
                          val backgroundImage: String?,
                          val isBackgroundMultiply: Boolean?,
                          val buttonAction: String?,
                          val action: String,
                          val event: String?) : AdListItem, Labeled {
    /**
     * Returns `event` unchanged, so the label is null whenever no event is set.
     */
    override val label: String? get() {
        return event
    }
}
