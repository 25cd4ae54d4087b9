/*
 * Maps FeatureDataResponse to a JSON object with the single key "featureData", passing the nested
 * object to the FeatureData adapter. The field is optional, so an empty object {} decodes to
 * FeatureDataResponse(null).
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("featureData")
    /**
     * Typed as nullable because the field may be absent or a JSON null, and nothing here rejects
     * either case.
     */
    private val featureDataAdapter: JsonAdapter<FeatureData?> =
        moshi.adapter(FeatureData::class.java, emptySet(), "featureData")

    override fun toJson(writer: JsonWriter, value: FeatureDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("featureData")
        featureDataAdapter.toJson(writer, value.featureData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeatureDataResponse {
        reader.beginObject()
        var featureData: FeatureData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "featureData" appears twice, the later value replaces the earlier one, so
                // only the last is kept.
                0 -> featureData = featureDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FeatureDataResponse(
                featureData,
        )
    }

    /**
     * 41 = 21 prefix characters + 19 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FeatureDataResponse").append(')') }
}
