/*
 * Parcelable data holding station, column, fuel, order type, fueling type, volume in milliliters
 * and price and sum in kopecks.
 */
package ru.syredex.android.carbox.meldetro.after_payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.after_payment.info.OrderType

/**
 * Parcelize generates the Parcel code, so every field type, OrderType and FuelingType included,
 * must be writable to a Parcel.
 */
@Parcelize
data class PaymentScreenArgs(

    val stationId: Long,

    val columnId: Long,

    val columnName: String,

    val fuelId: String,

    val fuelName: String,

    val fuelPriceInKopecks: Long,

    val orderType: OrderType,

    val fuelingType: FuelingType,

    val milliliters: Long,

    val sumInKopecks: Long,

) : Parcelable
