package ru.syredex.android.policy.form.entity.common

import D4.Json
import D4.JsonClass

/**
 * Both fields are nullable, so an empty object reads as a null date and a null number.
 */
@JsonClass(generateAdapter = true)
data class DiagnosticCard(
    @Json(name = "date")
    val date: String?,

    @Json(name = "number")
    val number: String?,
)
