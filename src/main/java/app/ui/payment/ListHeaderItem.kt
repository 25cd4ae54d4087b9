/*
 * Immutable header row data; toString reports the class under the name TaxesUnitedListHeaderVO.
 */
package app.ui.payment

import androidx.annotation.DrawableRes

data class ListHeaderItem(
    val id: Int,
    val title: String,
    @DrawableRes val iconRes: Int
) {
    override fun toString(): String {
        return "TaxesUnitedListHeaderVO(id=$id, title=$title, iconRes=$iconRes)"
    }
}
