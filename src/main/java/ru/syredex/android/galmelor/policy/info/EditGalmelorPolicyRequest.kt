/*
 * Five JSON fields, of which only rsaId may be null. series, number, vehiclePlate and
 * expirationDate are required strings.
 */
package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditGalmelorPolicyRequest(
  @Json(name = "rsaId") val rsaId: Long?,
  @Json(name = "series") val series: String,
  @Json(name = "number") val number: String,
  @Json(name = "vehiclePlate") val vehiclePlate: String,
  @Json(name = "expirationDate") val expirationDate: String
)
