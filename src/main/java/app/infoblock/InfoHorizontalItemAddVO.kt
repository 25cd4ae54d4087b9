/*
 * Holds display data for the add card that InfoHorizontalAddViewHolder renders; its label is the
 * event string, null when absent.
 */
package app.infoblock

import androidx.annotation.ColorInt
import app.widget.AdListItem
import app.widget.Labeled

data class InfoHorizontalItemAddVO(
        val title: String,
        @ColorInt
        val textColor: Int?,
        val subtitle: String?,
        @ColorInt
        val subtitleTextColor: Int?,
        val icon: String?,
        val action: String,
        val event: String?
) : AdListItem, Labeled {
    override val label: String? get() = event
}
