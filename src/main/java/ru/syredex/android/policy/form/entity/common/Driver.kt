package ru.syredex.android.policy.form.entity.common

import D4.g_2
import D4.i_2

/**
 * Several properties travel under other JSON keys: patronymic is "secondName", the dl* fields are
 * "licence*", and oldDlLastName is "oldLastName". Every field is nullable, so any key may be
 * absent.
 */
@i_2(generateAdapter = true)
data class Driver(

    @g_2(name = "id")
    val id: Int?,

    @g_2(name = "firstName")
    val firstName: String?,

    @g_2(name = "lastName")
    val lastName: String?,

    @g_2(name = "secondName")
    val patronymic: String?,

    @g_2(name = "birthDay")
    val birthDay: String?,

    @g_2(name = "experienceStartDate")
    val experienceStartDate: String?,

    @g_2(name = "isOnlyExperienceStartYear")
    val isOnlyExperienceStartYear: Boolean?,

    @g_2(name = "experienceStartYear")
    val experienceStartYear: Int?,

    @g_2(name = "licenceNumber")
    val dlNumber: String?,

    @g_2(name = "licenceStartDate")
    val dlStartDate: String?,

    @g_2(name = "isLicenceChanged")
    val isDlChanged: Boolean?,

    @g_2(name = "oldLastName")
    val oldDlLastName: String?,

    @g_2(name = "oldLicenceNumber")
    val oldDlNumber: String?,

    @g_2(name = "oldLicenceStartDate")
    val oldDlDate: String?,

    @g_2(name = "kbm")
    val kbm: Double?,

    @g_2(name = "kbmUpdatedTime")
    val kbmUpdatedTime: String?
)
