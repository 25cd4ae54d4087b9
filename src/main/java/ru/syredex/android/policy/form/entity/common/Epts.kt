/*
 * Holds a date and number pair as raw nullable strings for JSON mapping.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Epts(

    @Json(name = "date")
    val date: String?,

    @Json(name = "number")
    val number: String?
)
