/*
 * Reads and writes FeatureData as a JSON object with "url" and "salePlacementGroupId", each
 * through its own Moshi adapter. No key is mandatory: a missing key or a JSON null leaves that
 * field null, and unknown keys are skipped.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureDataJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureData>() {
    /**
     * selectName returns 0 for "url" and 1 for "salePlacementGroupId", matching the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "salePlacementGroupId")
    private val urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")
    private val salePlacementGroupIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "salePlacementGroupId")

    override fun toJson(writer: JsonWriter, value: FeatureData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("salePlacementGroupId")
        salePlacementGroupIdAdapter.toJson(writer, value.salePlacementGroupId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeatureData {
        reader.beginObject()
        var url: String? = null
        var salePlacementGroupId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = urlAdapter.fromJson(reader)
                1 -> salePlacementGroupId = salePlacementGroupIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"url":"x","extra":1} yields FeatureData("x", null): "extra" is skipped and
        // the id keeps its initial null.
        return FeatureData(
                url,
                salePlacementGroupId,
        )
    }

    /**
     * 33 = 21 prefix characters + 11 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeatureData").append(')') }
}
