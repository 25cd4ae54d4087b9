/*
 * Describes a horizontal info card while its page is loading. It converts into the error form
 * through link, or into the filled content form through toContent.
 */
package app.infoblock

import androidx.annotation.ColorInt
import app.widget.AdListItem
import app.widget.Labeled
import app.widget.PageLink
import app.widget.PageState

data class InfoHorizontalItemLoaderVO(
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
        override var isLoading: Boolean = false,
        val event: String?
) : PageState, AdListItem, Labeled {

    override val label: String? get() = event

    override val link: PageLink
        get() = InfoHorizontalItemErrorVO(
                url, background1, background2, image, imageTopRight, title, subtitle, textColor, buttonText,
                buttonTextColor, buttonColor, buttonAction, action, event
        )

    /**
     * The subtitle argument replaces the stored one, and amount comes only from the argument; a
     * null title or action becomes an empty string, since the content item takes both as non-null.
     */
    fun toContent(subtitle: String?, amount: Long?) = InfoHorizontalItemVO(
            background1, background2, image, imageTopRight, title ?: "", subtitle, amount, textColor,
            buttonText, buttonTextColor, buttonColor, buttonAction, action ?: "", event
    )
}
