/*
 * Reads and writes TaxUinInfoResponse as a JSON object with the keys tax and profile, handing each
 * value to the adapter Moshi supplies for its type. Unlike tax, profile is required: reading fails
 * when its value is JSON null or when the key never appears. Unknown keys are skipped along with
 * their values.
 */
package ru.syredex.android.uin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.profile.entities.Profile

class TaxUinInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxUinInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tax", "profile")
    private val taxAdapter: JsonAdapter<Tax?> = moshi.adapter(Tax::class.java, emptySet(), "tax")
    private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(), "profile")

    override fun fromJson(reader: JsonReader): TaxUinInfoResponse {
        var tax: Tax? = null
        var profile: Profile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tax = taxAdapter.fromJson(reader)
                // An explicit null profile fails at once, naming the key and the reader's path,
                // instead of waiting for the end of the object.
                1 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "profile",
                    "profile",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TaxUinInfoResponse(
            tax = tax,
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxUinInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tax")
        taxAdapter.toJson(writer, value_.tax)
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }

    /**
     * The capacity of 40 matches the length of the built string: a prefix of 21, a name of 18 and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TaxUinInfoResponse").append(')')
    }
}
