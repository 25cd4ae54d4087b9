/*
 * Holds a person's name, birth day, driving experience and current and old licence fields for JSON
 * mapping. Every property is nullable, so even an empty object constructs. Dates stay raw strings
 * with no parsing. Several Kotlin names differ from their keys, such as patronymic for
 * "secondName".
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Driver(

    @Json(name = "id")
    val id: Int?,

    @Json(name = "firstName")
    val firstName: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "secondName")
    val patronymic: String?,

    @Json(name = "birthDay")
    val birthDay: String?,

    @Json(name = "experienceStartDate")
    val experienceStartDate: String?,

    @Json(name = "isOnlyExperienceStartYear")
    val isOnlyExperienceStartYear: Boolean?,

    @Json(name = "experienceStartYear")
    val experienceStartYear: Int?,

    @Json(name = "licenceNumber")
    val dlNumber: String?,

    @Json(name = "licenceStartDate")
    val dlStartDate: String?,

    @Json(name = "isLicenceChanged")
    val isDlChanged: Boolean?,

    @Json(name = "oldLastName")
    val oldDlLastName: String?,

    @Json(name = "oldLicenceNumber")
    val oldDlNumber: String?,

    @Json(name = "oldLicenceStartDate")
    val oldDlDate: String?,

    @Json(name = "kbm")
    val kbm: Double?,

    @Json(name = "kbmUpdatedTime")
    val kbmUpdatedTime: String?
)
