/*
 * Holds a transfer-status reply: a required status read from "code" and an optional description
 * from "desc". The nested @FromJson method turns the raw code string into a Status. A JSON null or
 * an unrecognised code becomes ERROR, so such values do not make parsing throw.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader

@JsonClass(generateAdapter = true)
data class UserTransferStatusResponse(
    @Json(name = "code") val status: Status,
    @Json(name = "desc") val description: String? = null
) {
    enum class Status(val value: String) {
        ADDED("added"),
        PROCESSING("processing"),
        FINISHED("finished"),
        ERROR("error");

        companion object {
            // Unknown or missing values map to ERROR
            fun fromValue(value: String?): Status {
                return entries.firstOrNull { it.value == value } ?: ERROR
            }

            fun isNotError(status: Status): Boolean {
                // This matches status != ERROR, because those four are the only entries.
                return status == ADDED || status == PROCESSING || status == FINISHED
            }
        }
    }

    class UserTransferStatusAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): Status {
            return if (reader.peek() == JsonReader.Token.NULL) {
                // The null token must be consumed before returning. Otherwise the reader stays on
                // it and the next read fails.
                reader.nextNull<Any>()
                Status.ERROR
            } else {
                Status.fromValue(reader.nextString())
            }
        }
    }
}
