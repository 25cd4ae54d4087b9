package app.common

import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayPresenter

/** The prepay method that pays by this type; a plain card is NOTHING (no saved card). */
fun PaymentType.toPrepayMethod(): PrepayPresenter.PaymentMethod = when (this) {
    PaymentType.CARD -> PrepayPresenter.PaymentMethod.NOTHING
    PaymentType.GOOGLEPAY -> PrepayPresenter.PaymentMethod.GOOGLE_PAY
    PaymentType.SBP -> PrepayPresenter.PaymentMethod.SBP
    PaymentType.SBP_SBER -> PrepayPresenter.PaymentMethod.SBP_SBER
}
