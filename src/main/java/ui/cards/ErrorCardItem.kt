/*
 * Error placeholder for a card page URL. Its state turns it back into a fresh LoaderCardItem for
 * that URL.
 */
package ui.cards

import app.widget.AdListItem
import app.widget.PageLink

data class ErrorCardItem(override val url: String) : PageLink, AdListItem {
    override val state: LoaderCardItem
        get() = LoaderCardItem(url)

    override fun toString(): String {
        return "CardItemErrorVO(url=$url)"
    }
}
