/*
 * Converts DlListResponse to and from JSON, reading the driverLicense array into dlList. It uses a
 * List<Dl> adapter resolved from Moshi with the element type kept. Keys other than driverLicense
 * are skipped. A null or missing array makes fromJson throw, while an empty array gives an empty
 * list.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Dl

class DlListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DlListResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("driverLicense")

    /**
     * Built once per adapter instance and reused for every read and write.
     */
    private val dlListAdapter: JsonAdapter<List<Dl>> =
            moshi.adapter<List<Dl>>(Types.newParameterizedType(List::class.java, Dl::class.java),
                    emptySet(), "dlList")


    /**
     * Expects a JSON object; a top-level array or any other value fails at beginObject before any
     * field is read.
     */
    override fun fromJson(reader: JsonReader): DlListResponse {
        reader.beginObject()

        var dlList: List<Dl>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dlList = dlListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlList",
                            "driverLicense", reader)
                }
            }
        }
        reader.endObject()
        return DlListResponse(
                dlList = dlList ?: throw Util.missingProperty("dlList", "driverLicense", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DlListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes dlList under driverLicense, the same key fromJson reads, not under the Kotlin
        // property name.
        writer.name("driverLicense")
        dlListAdapter.toJson(writer, value.dlList)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DlListResponse").append(')')
    }
}
