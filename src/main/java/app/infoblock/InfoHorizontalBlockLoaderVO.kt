/*
 * Value object for a horizontal block that is loading or waiting to load, keyed by url plus a
 * mutable isLoading flag. link builds a fresh error object for the same url, so error.state.link
 * equals the original error.
 */
package app.infoblock

import app.widget.AdListItem
import app.widget.PageState

class InfoHorizontalBlockLoaderVO(override val url: String, isLoading: Boolean = false) : PageState,
    AdListItem {
    override var isLoading: Boolean = isLoading

    override val link: InfoHorizontalBlockErrorVO get() {
        return InfoHorizontalBlockErrorVO(this.url)
    }

    override fun hashCode(): Int {
        // Follows the 31-multiplier pattern: when isLoading is true the result is url.hashCode() *
        // 31 + 1231, and two loaders for one url differ once only one of them is loading.
        return this.url.hashCode() * 31 + isLoading.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoHorizontalBlockLoaderVO) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        if (isLoading != other.isLoading) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "InfoHorizontalBlockLoaderVO(url=" + this.url + ", isLoading=" + isLoading + ')'
    }
}
