/*
 * Parcelable fueling order handed to the payment check screen. Money values are Long kopecks and
 * the volume is in milliliters. paymentUrl and sbpBank may be null, while orderId is always
 * required.
 */
package ru.syredex.android.carbox.meldetro.payment.check

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.common.network.response.Bank

@Parcelize
data class PaymentArgs(
    val columnName: String,
    val fuelName: String,
    val fuelPriceInKopecks: Long,
    val fuelingType: FuelingType,
    val milliliters: Long,
    val sumInKopecks: Long,
    val paymentMethod: MeldetroPaymentType.Method,
    val paymentUrl: String?,
    val sbpBank: Bank?,
    val orderId: String
) : Parcelable
