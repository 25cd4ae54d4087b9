package deduction

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One case of a tax deduction on the NDFL landing: its picture and its caption.
 */
data class DeductionItem(@DrawableRes val iconRes: Int, @StringRes val textRes: Int)
