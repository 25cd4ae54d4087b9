/*
 * Holds a person's last name, first name and patronymic, each of which may be null.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FioResponse(
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "patronymic") val patronymic: String?,
)
