/*
 * Holds one payment option's icon, selection flag, title, discount amount and payment type.
 */
package meldetro.ui.payment

import androidx.annotation.DrawableRes
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

data class PaymentTypeItem(
    @DrawableRes val image: Int,
    val isSelected: Boolean,
    val title: String,
    val discountSum: Long,
    val type: MeldetroPaymentType
)
