/*
 * Holds an email and a message, each a non-null String that defaults to "" when its key is absent
 * from the JSON.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
data class EmailResponse(
    @NullToEmptyString
    @Json(name = "email") val email: String = "",
    @NullToEmptyString
    @Json(name = "message") val message : String = "",
)
