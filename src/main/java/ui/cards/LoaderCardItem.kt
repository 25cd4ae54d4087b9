/*
 * Loading placeholder for a card page URL with a mutable loading flag. link turns it into an
 * ErrorCardItem for the same URL.
 */
package ui.cards

import app.widget.AdListItem
import app.widget.PageState

/**
 * loading is a constructor property, so it takes part in equals and hashCode. Toggling it changes
 * equality.
 */
data class LoaderCardItem(override val url: String, private var loading: Boolean = false) : PageState, AdListItem {

    override val link: ErrorCardItem
        get() = ErrorCardItem(url)

    override var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    override fun toString(): String {
        return "CardItemLoaderVO(url=$url, isLoading=$loading)"
    }
}
