/*
 * Converts PrepayUrlResponse to and from a JSON object with the single key prepayUrl, whose
 * property has a default. fromJson records in a bit mask whether the key appeared. If it did,
 * fromJson calls the plain constructor; if not, it calls a default-argument constructor found once
 * by reflection and cached in constructorRef. A JSON null for the key throws rather than falling
 * back to the default.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrepayUrlResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrepayUrlResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("prepayUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "prepayUrl")

    @Volatile
    private var constructorRef: Constructor<PrepayUrlResponse>? = null

    override fun fromJson(reader: JsonReader): PrepayUrlResponse {
        // Each bit cleared marks a defaulted property that was present in the JSON
        var i = -1
        var prepayUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    prepayUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prepayUrl", "prepayUrl", reader)
                    i = i and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means bit 0 was cleared. A present key either set a non-null string or threw, so
        // prepayUrl is non-null on this branch. An absent key leaves i at -1, and the constructor
        // then applies the default.
        return if (i == -2) {
            PrepayUrlResponse(prepayUrl!!)
        } else {
            val localConstructor = constructorRef ?:
            PrepayUrlResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }

            localConstructor.newInstance(prepayUrl, i, null)
        }
    }

    /**
     * A null value is refused here, so callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, response: PrepayUrlResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prepayUrl")
        stringAdapter.toJson(writer, response.prepayUrl)
        writer.endObject()
    }

    override fun toString() = StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("PrepayUrlResponse")
            .append(')')
            .toString()
}
