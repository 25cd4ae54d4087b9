/*
 * A lat and lon pair of doubles, Parcelable, read and written by LocationJsonAdapter under the
 * same keys.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "lat") val lat: Double,
    @Json(name = "lon") val lon: Double,
) : Parcelable
