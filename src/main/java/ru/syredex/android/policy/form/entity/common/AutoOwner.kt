/*
 * Holds an owner's name, birth date, passport details and registration address, read from and
 * written to JSON through the generated Moshi adapter.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only registrationAddress is non-nullable, so reading fails when that key is absent or null; the
 * patronymic property is stored under the JSON key secondName.
 */
@JsonClass(generateAdapter = true)
data class AutoOwner(
    @Json(name = "birthDate") val birthDate: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "passportIssueDate") val passportIssueDate: String?,
    @Json(name = "passportIssueOrganization") val passportIssueOrganization: String?,
    @Json(name = "passportNumber") val passportNumber: String?,
    @Json(name = "passportUnitCode") val passportUnitCode: String?,
    @Json(name = "registrationAddress") val registrationAddress: RegistrationAddress,
    @Json(name = "secondName") val patronymic: String?
)
