/*
 * JSON object for adding a policy, with a Moshi-generated adapter; each key equals its property
 * name, and expirationDate is a string.
 */
package ru.syredex.android.galmelor.policy.add

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddGalmelorPolicyRequest(
    @Json(name = "vehiclePlate")
    val vehiclePlate: String,
    @Json(name = "series")
    val series: String,
    @Json(name = "number")
    val number: String,
    @Json(name = "expirationDate")
    val expirationDate: String
)
