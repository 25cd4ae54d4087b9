/*
 * Value object for a horizontal block that failed to load, identified only by its url. state turns
 * it back into a loader for the same url that is not loading, built anew on each read. Equality
 * and hashing use the url alone.
 */
package app.infoblock

import app.widget.AdListItem
import app.widget.PageLink

class InfoHorizontalBlockErrorVO(override val url: String) : PageLink, AdListItem {
    override val state: InfoHorizontalBlockLoaderVO get() {
        return InfoHorizontalBlockLoaderVO(this.url)
    }

    override fun hashCode(): Int {
        return this.url.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoHorizontalBlockErrorVO) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "InfoHorizontalBlockErrorVO(url=" + this.url + ')'
    }
}
