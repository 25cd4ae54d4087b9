/*
 * Holds the display strings and resource ids for one payment row, with hand-written value
 * equality, hashing and toString over all seven properties.
 */
package app.ui.payment

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class PayItem(
    val id: Int,
    val title: String,
    val amount: String,
    val date: String,
    val moreText: String,
    @ColorRes val moreColorId: Int? = null,
    @DrawableRes val statusIconRes: Int
) {
    /**
     * Two PayItems are equal only when every property matches; a null moreColorId counts as equal
     * to another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayItem) return false

        return id == other.id &&
                title == other.title &&
                amount == other.amount &&
                date == other.date &&
                moreText == other.moreText &&
                moreColorId == other.moreColorId &&
                statusIconRes == other.statusIconRes
    }

    /**
     * Folds each property into the hash with the 31 multiplier, in the same order as equals. A
     * null moreColorId contributes 0, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + moreText.hashCode()
        result = 31 * result + (moreColorId?.hashCode() ?: 0)
        result = 31 * result + statusIconRes.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaxesUnitedPayVO(id=$id, title=$title, amount=$amount, date=$date, moreText=$moreText," +
                " moreColorId=$moreColorId, statusIconRes=$statusIconRes)"
    }
}
