/*
 * Outcome returned to the launching screen when this screen finishes.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentResult : Parcelable {

    FAIL,
    SUCCESS,
    CANCEL,
}
