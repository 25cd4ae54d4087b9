/*
 * Text and optional drawable icon for each of two buttons, plus an optional task id.
 */
package app.offers.holders

import androidx.annotation.DrawableRes

data class TaxesUnitedBottomPartVO(
    val singleTaskId: Long? = null,
    val textButton1: String,
    val textButton2: String,
    @DrawableRes val button1IconRes: Int?,
    @DrawableRes val button2IconRes: Int?,
)
