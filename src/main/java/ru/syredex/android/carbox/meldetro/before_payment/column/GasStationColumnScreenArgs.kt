/*
 * Parcelable screen input whose station id, fuel and fueling type, max total price and the
 * selected entry of columns are copied into CalculationScreenArgs.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.entity.gasstation.ColumnExtraInfo
import ru.syredex.android.carbox.meldetro.entity.gasstation.FuelExtraInfo

@Parcelize
data class GasStationColumnScreenArgs(
    val stationId: Long,
    val columns: List<ColumnExtraInfo>,
    val fuelInfo: FuelExtraInfo,
    val fuelingType: FuelingType,
    val maxTotalPrice: Long
) : Parcelable
