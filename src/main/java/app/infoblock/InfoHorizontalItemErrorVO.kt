/*
 * Carries the fields of a horizontal info card whose page load failed. state rebuilds an
 * InfoHorizontalItemLoaderVO from the same values, so the card can go back to loading with its url
 * and styling kept.
 */
package app.infoblock

import androidx.annotation.ColorInt
import app.widget.AdListItem
import app.widget.Labeled
import app.widget.PageLink
import app.widget.PageState

data class InfoHorizontalItemErrorVO(
        override val url: String,
        val background1: Int?,
        val background2: Int?,
        val image: String?,
        val imageTopRight: String?,
        val title: String?,
        val subtitle: String?,
        @ColorInt
        val textColor: Int?,
        val buttonText: String?,
        @ColorInt
        val buttonTextColor: Int?,
        @ColorInt
        val buttonColor: Int?,
        val buttonAction: String?,
        val action: String?,
        val event: String?
) : PageLink, AdListItem, Labeled {

    override val label: String? get() = event

    /**
     * event is passed by name because isLoading, which defaults to false, sits before it in the
     * loader's constructor.
     */
    override val state: PageState
        get() = InfoHorizontalItemLoaderVO(
                url, background1, background2, image, imageTopRight, title, subtitle, textColor, buttonText,
                buttonTextColor, buttonColor, buttonAction, action, event = event
        )
}
