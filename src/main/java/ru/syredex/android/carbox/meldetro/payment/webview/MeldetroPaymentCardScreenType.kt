/*
 * Picks the title, close dialog and analytics events of the payment screen.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MeldetroPaymentCardScreenType : Parcelable {
    PAYMENT,
    ADD_CARD_ONBOARDING,
    ADD_CARD_PROFILE,
}
