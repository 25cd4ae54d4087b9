/*
 * Moshi-serialized request holding a required vehicle plate and a nullable left-hand-drive flag.
 */
package ru.syredex.android.policy.form.entity.createcar

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePolicyFormRequest(
    @Json(name = "vehiclePlate") val vehiclePlate: String,
    @Json(name = "isLeftHandDrive") val isLeftHandDrive: Boolean?,
)
