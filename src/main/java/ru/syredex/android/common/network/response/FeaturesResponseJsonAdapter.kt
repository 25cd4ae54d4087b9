/*
 * Converts FeaturesResponse to and from a JSON object whose "features" array goes through a
 * List<Feature> adapter. Reading throws unless that array is present and non-null, and it skips
 * any other key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Feature

class FeaturesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("features")
    private val featuresAdapter: JsonAdapter<List<Feature>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Feature::class.java), emptySet(), "features")

    override fun toJson(writer: JsonWriter, value: FeaturesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value.features)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeaturesResponse {
        reader.beginObject()
        var features: List<Feature>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, {"features":null} fails here with unexpectedNull, while {} gets
                // past the loop and fails at the missingProperty check below.
                0 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                    "features", reader)
            }
        }
        reader.endObject()
        return FeaturesResponse(
            features ?: throw Util.missingProperty("features", "features", reader)
        )
    }

    /**
     * 38 = 21 prefix characters + 16 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FeaturesResponse").append(')') }
}
