/*
 * Holds one policy's series, number, vehicle plate and end date, read by Moshi from JSON keys of
 * the same names; all four are required and non-null, and endDate is a Long.
 */
package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalmelorPolicyInfo(
    @Json(name = "series")
    val series: String,
    @Json(name = "number")
    val number: String,
    @Json(name = "vehiclePlate")
    val vehiclePlate: String,
    @Json(name = "endDate")
    val endDate: Long
) {
    /**
     * This empty companion lets extensions be declared on GalmelorPolicyInfo.Companion.
     */
    companion object
}
