/*
 * Models the registration reply as an optional link plus an optional list of errors, each naming
 * the offending input through the FieldName enum together with a message. FieldName maps wire
 * strings to constants, and its nested Adapter lets Moshi turn any unrecognised or non-string
 * field value into UNKNOWN instead of failing.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
data class NdflkaRegisterUserResponse(
    @Json(name = "link") val link: String? = null,
    @Json(name = "errors") val errors: List<NdflkaError>? = null,
) {

    @JsonClass(generateAdapter = true)
    data class NdflkaError(
        @Json(name = "field") val field: FieldName = FieldName.UNKNOWN,
        @Json(name = "error") val error: String = ""
    ) {

        @Parcelize
        enum class FieldName(val value: String) : Parcelable {
            FIRST_NAME("firstname"),
            LAST_NAME("lastname"),
            PHONE("phone"),
            EMAIL("email"),
            UNKNOWN("");

            companion object {
                fun fromValue(value: String): FieldName {
                    // Matching is exact and case-sensitive, using a linear scan over the five
                    // entries.
                    return entries.find { it.value == value } ?: UNKNOWN
                }
            }

            class Adapter {

                @FromJson
                fun fromJson(reader: JsonReader): FieldName {
                    return if (reader.peek() == JsonReader.Token.STRING) {
                        fromValue(reader.nextString())
                    } else {
                        // Skipping the non-string token keeps the reader positioned at the next
                        // value.
                        reader.skipValue()
                        UNKNOWN
                    }
                }

                @ToJson
                fun toJson(type: FieldName): String {
                    return type.value
                }
            }
        }
    }
}
