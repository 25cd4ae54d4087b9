/*
 * Converts UserNotificationsResponse to and from a JSON object with two keys, count and url, each
 * read by its own adapter that Moshi supplies at construction. fromJson accepts the keys in either
 * order and ignores unknown ones. Only after the closing brace does it check that both were seen.
 * toJson, through writeResponse, always writes count before url.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserNotificationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserNotificationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count", "url")
    /**
     * Int always has a primitive Java class, so the !! cannot fail here.
     */
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "count"
    )
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    override fun toJson(writer: JsonWriter, value: UserNotificationsResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): UserNotificationsResponse {
        reader.beginObject()
        var count: Int? = null
        var url: String? = null

        while (reader.hasNext()) {
            // Indexes follow the order given to Options.of: 0 is count, 1 is url, and -1 is any
            // other key.
            val optionIndex = reader.selectName(options)
            if (optionIndex == 0) {
                count = countAdapter.fromJson(reader)
                if (count == null) throw Util.unexpectedNull("count", "count", reader)
            } else if (optionIndex == 1) {
                url = urlAdapter.fromJson(reader)
                if (url == null) throw Util.unexpectedNull("url", "url", reader)
            } else if (optionIndex == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // The checks run in order, so for {"url": "x"} the error names count, and for {"count": 3}
        // it names url.
        if (count == null) throw Util.missingProperty("count", "count", reader)
        if (url == null) throw Util.missingProperty("url", "url", reader)

        return UserNotificationsResponse(count, url)
    }

    fun writeResponse(writer: JsonWriter, response: UserNotificationsResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // This order fixes the output, for example {"count":3,"url":"x"}.
        writer.name("count")
        countAdapter.toJson(writer, response.count)
        writer.name("url")
        urlAdapter.toJson(writer, response.url)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserNotificationsResponse)".length.let {
            val sb = StringBuilder(it)
            sb.append("GeneratedJsonAdapter(").append("UserNotificationsResponse").append(')')
            sb.toString()
        }
    }
}
