/*
 * Converts GalmelorPolicyInfo to and from JSON objects through Moshi. Reading matches each key
 * against a fixed option list and hands values to String and Long adapters taken from Moshi at
 * construction. The object is built only after the whole JSON object is consumed. Writing emits
 * the four keys in a fixed order.
 */
package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GalmelorPolicyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GalmelorPolicyInfo>() {
    /**
     * Order matters: selectName returns 0 for series through 3 for endDate, matching the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("series", "number",
            "vehiclePlate", "endDate")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "series")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "endDate")

    override fun fromJson(reader: JsonReader): GalmelorPolicyInfo {
        var series: String? = null
        var number: String? = null
        var vehiclePlate: String? = null
        var endDate: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is accepted and its later value replaces the earlier one; a JSON null
            // for any known key throws at once.
            when (reader.selectName(options)) {
                0 -> series = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series",
                        "series", reader)
                1 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                2 -> vehiclePlate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vehiclePlate", "vehiclePlate", reader)
                3 -> endDate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
                        "endDate", reader)
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its value are skipped to keep the reader aligned; an extra key such
                    // as "id" is simply dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is absent, a missing-property error naming that key is thrown,
        // so a partial object never yields an instance.
        return GalmelorPolicyInfo(
                series = series ?: throw Util.missingProperty("series", "series", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate",
                        "vehiclePlate", reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GalmelorPolicyInfo?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("series")
        stringAdapter.toJson(writer, value_.series)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("vehiclePlate")
        stringAdapter.toJson(writer, value_.vehiclePlate)
        writer.name("endDate")
        longAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GalmelorPolicyInfo").append(')')
    }
}
