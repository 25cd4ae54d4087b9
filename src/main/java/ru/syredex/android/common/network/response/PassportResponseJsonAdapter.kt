/*
 * Converts PassportResponse to and from a JSON object with one "passport" key, delegating the
 * value to Moshi's Passport adapter. fromJson walks every key, keeps the last passport value seen
 * and skips the rest, and it throws when the key is missing or its value is null. toJson routes
 * through writeResponse, which throws on a null response instead of writing a JSON null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Passport

public class PassportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PassportResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("passport")

    private val passportAdapter: JsonAdapter<Passport?> = moshi.adapter(Passport::class.java,
        emptySet(), "passport")

    override fun toJson(writer: JsonWriter, value: PassportResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): PassportResponse {
        var passport: Passport? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Failing here, rather than only after the loop, reports the null at the
                    // reader path where it was read.
                    passport = passportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passport",
                        "passport", reader)}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PassportResponse(
            passport = passport ?: throw Util.missingProperty("passport", "passport", reader)
        )
    }

    public fun writeResponse(writer: JsonWriter, response: PassportResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passport")
        passportAdapter.toJson(writer, response.passport)
        writer.endObject()
    }

    /**
     * 38 = 21 + 16 + 1 characters.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PassportResponse").append(')')
    }
}
