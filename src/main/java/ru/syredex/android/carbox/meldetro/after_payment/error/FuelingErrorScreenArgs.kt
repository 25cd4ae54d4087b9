/*
 * Parcelable inputs for the fueling error screen. A null sumInKopecks reaches the view
 * unformatted, as null.
 */
package ru.syredex.android.carbox.meldetro.after_payment.error

import android.os.Parcelable
import app.payment3.PaymentErrorType
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelingErrorScreenArgs(

    val errorType: PaymentErrorType,

    val title: String,

    val fuelName: String,

    val fuelPriceInfo: String,

    val sumInKopecks: Long?,

    val errorMessage: String,

) : Parcelable
