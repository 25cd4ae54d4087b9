/*
 * Describes one payment option: icon resource, title, presenter method and optional description.
 */
package payment

import androidx.annotation.DrawableRes
import ru.syredex.android.prepay.PrepayPresenter

class PaymentMethod(
    @DrawableRes val id: Int,
    val title: String,
    val paymentMethod: PrepayPresenter.PaymentMethod,
    val description: String?
)
