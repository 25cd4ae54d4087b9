/*
 * Holds a registration address split into ten optional strings, each read and written under the
 * JSON key of the same name.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationAddress(
    @Json(name = "address")
    val address: String?,
    @Json(name = "buildingNumber")
    val buildingNumber: String?,
    @Json(name = "city")
    val city: String?,
    @Json(name = "cityCode")
    val cityCode: String?,
    @Json(name = "cityUuid")
    val cityUuid: String?,
    @Json(name = "fiasId")
    val fiasId: String?,
    @Json(name = "flatNumber")
    val flatNumber: String?,
    @Json(name = "houseNumber")
    val houseNumber: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "streetCode")
    val streetCode: String?
) {
    /**
     * Shows only the address text, or an empty string when it is null, so the other nine fields
     * never appear when this object is turned into text.
     */
    override fun toString(): String {
        return address ?: ""
    }
}
