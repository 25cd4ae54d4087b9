/*
 * Value object wrapping the item list of a horizontal block, compared and hashed by that list.
 * copy and withItems both build a new instance around the given list, so two blocks with equal
 * lists are equal.
 */
package app.infoblock

import app.widget.AdListItem
import app.widget.ListQuery

class InfoHorizontalBlockVO(override val items: List<Any>) : ListQuery, AdListItem {
    fun copy(items: List<Any>): InfoHorizontalBlockVO {
        return InfoHorizontalBlockVO(items)
    }

    /**
     * The result always holds the given items as they are.
     */
    override fun withItems(items: List<Any>): InfoHorizontalBlockVO {
        // Delegates to copy, so withItems and copy always produce the same result.
        return copy(items)
    }

    override fun hashCode(): Int {
        return this.items.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoHorizontalBlockVO) {
            return false
        }
        if (this.items != other.items) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "InfoHorizontalBlockVO(items=" + this.items + ')'
    }
}
