/*
 * Carries one boolean "result" field, read through the AnyBoolean qualifier and false when absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.serializers.AnyBoolean

@JsonClass(generateAdapter = true)
data class IsForceShowContactFormResponse(
    @Json(name = "result")
    @AnyBoolean
    val result: Boolean = false,
)
