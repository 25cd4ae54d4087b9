/*
 * A name with a list of string ids, Parcelable, and read by GasStationFuelJsonAdapter, which
 * requires both keys.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GasStationFuel(
    @Json(name = "name") val name: String,
    @Json(name = "ids") val ids: List<String>,
) : Parcelable
