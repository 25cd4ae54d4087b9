/*
 * Response holding one required Passport read from the "passport" key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.profile.entities.Passport

@JsonClass(generateAdapter = true)
data class PassportResponse(
        @Json(name = "passport") val passport: Passport
    )
