package ui.cards

import app.widget.AdListItem
import app.widget.PageState

/**
 * loading is a constructor property, so equals and hashCode change when setLoading is called.
 */
data class LoaderCardItem(override val url: String, private var loading: Boolean = false) : PageState, AdListItem {

    /**
     * Each read builds a new error item for the same url.
     */
    override val link: ErrorCardItem
        get() = ErrorCardItem(url)

    override fun isLoading(): Boolean {
        return loading
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun toString(): String {
        return "CardItemLoaderVO(url=$url, isLoading=$loading)"
    }
}
