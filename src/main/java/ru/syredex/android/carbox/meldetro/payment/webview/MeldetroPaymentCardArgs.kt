/*
 * Parcelable launch arguments for the payment web screen: start URL, screen type and optional
 * identifiers.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeldetroPaymentCardArgs(
    val url: String,
    val screenType: MeldetroPaymentCardScreenType,
    val orderId: String?,
    val requestId: Long?,
) : Parcelable
