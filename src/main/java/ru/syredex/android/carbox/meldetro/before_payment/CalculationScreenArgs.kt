/*
 * Carries the station, column, fuel and price limits chosen before payment as a Parcelable, so
 * they can be passed in a Bundle between screens.
 */
package ru.syredex.android.carbox.meldetro.before_payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType

@Parcelize
data class CalculationScreenArgs(
    val stationId: Long,
    val columnId: Long,
    val columnName: String,
    val fuelId: String,
    val fuelName: String,
    val fuelPrice: Long,
    val fuelingType: FuelingType,
    val maxTotalPrice: Long,
) : Parcelable
