/*
 * Holds one decoded policy form: required id, owner, car, driver list, completeness and
 * policyholder, plus optional contact, date, status and flag fields, each bound to its JSON key.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi reads and writes this class through
 * PolicyFormResponseJsonAdapter, where every non-null property must appear in the JSON with a
 * non-null value.
 */
@JsonClass(generateAdapter = true)
internal data class PolicyFormResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "autoOwner") val autoOwner: AutoOwner,
    @Json(name = "car") val car: Car,
    @Json(name = "docType") val docType: Int?,
    @Json(name = "drivers") val drivers: List<Driver>,
    @Json(name = "email") val email: String?,
    @Json(name = "endDate") val endDate: String?,
    @Json(name = "formCompleteness") val formCompleteness: FormCompleteness,
    @Json(name = "isOwnerPolicyholder") val isOwnerPolicyholder: Boolean?,
    @Json(name = "isUnlimitedDrivers") val isUnlimitedDrivers: Boolean?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "policyholder") val policyholder: Policyholder,
    @Json(name = "startDate") val startDate: String?,
    @Json(name = "status") val status: Int?,
    @Json(name = "userStartDate") val userStartDate: String?,
    @Json(name = "withTrailer") val withTrailer: Boolean?
)
