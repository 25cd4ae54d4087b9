/*
 * Reads and writes UserHashResponse as a JSON object with one string key, hash. fromJson scans the
 * keys, keeps the last hash value seen and skips the others. It throws if that value is null or
 * never appears; toJson hands off to writeResponse.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserHashResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserHashResponse>() {

    /**
     * Holding the name in Options lets selectName match it against the input; index 0 is hash, and
     * -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash")
    private val hashAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hash"
    )

    override fun toJson(writer: JsonWriter, value: UserHashResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): UserHashResponse {
        reader.beginObject()
        var hash: String? = null

        while (reader.hasNext()) {
            val optionIndex = reader.selectName(options)
            if (optionIndex == 0) {
                hash = hashAdapter.fromJson(reader)
                if (hash == null) throw Util.unexpectedNull("hash", "hash", reader)
            } else if (optionIndex == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Because hash is declared non-null in UserHashResponse, the object cannot be built
        // without it, so an absent key is an error rather than a default.
        if (hash == null) throw Util.missingProperty("hash", "hash", reader)

        return UserHashResponse(hash)
    }

    fun writeResponse(writer: JsonWriter, response: UserHashResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("hash")
        hashAdapter.toJson(writer, response.hash)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserHashResponse)".length.let {
            val sb = StringBuilder(it)
            sb.append("GeneratedJsonAdapter(").append("UserHashResponse").append(')')
            sb.toString()
        }
    }
}
