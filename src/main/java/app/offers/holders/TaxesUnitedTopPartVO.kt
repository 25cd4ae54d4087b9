/*
 * Card data: a balance status text with its color and icon resources, plus a title.
 */
package app.offers.holders

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TaxesUnitedTopPartVO(
    val balanceStatus: String,
    val title: String,
    @ColorRes val balanceStatusColorRes: Int,
    @DrawableRes val balanceStatusIconRes: Int,
)
