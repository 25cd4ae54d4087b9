/*
 * Maps the userId and msisdn keys to a required Long id and to a phone string that defaults to
 * empty.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "userId") val id: Long,
    @Json(name = "msisdn") @NullToEmptyString val phone: String = ""
)
