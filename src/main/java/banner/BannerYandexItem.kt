/*
 * An ad list item that carries a banner unit id, optional size and targeting parameters. It
 * compares by value: two items are equal only when all four fields match. hashCode combines the
 * same four fields, so equal items hash alike in sets and diff utilities.
 */
package banner

import app.widget.AdListItem

class BannerYandexItem(
    val adUnitId: String?,
    val width: Int?,
    val height: Int?,
    val parameters: Map<String, String>?,
) : AdListItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BannerYandexItem) return false

        return if (adUnitId != other.adUnitId) {
            false
        } else if (width != other.width) {
            false
        } else if (height != other.height) {
            false
        } else if (parameters != other.parameters) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Each field is folded in with a multiplier of 31, and a null field counts as 0.
        return (((adUnitId?.hashCode()
            ?: 0) * 31 + (width?.hashCode() ?: 0)) * 31 + (height?.hashCode()
            ?: 0)) * 31 + (parameters?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "BannerYandexItemVO(adUnitId=$adUnitId, width=$width, height=$height, parameters=$parameters)"
    }
}
