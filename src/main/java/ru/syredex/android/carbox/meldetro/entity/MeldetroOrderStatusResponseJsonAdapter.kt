/*
 * Converts MeldetroOrderStatusResponse to and from a JSON object with the keys orderId, status,
 * volume, sum and errorMessage, using Moshi. fromJson reads each recognised key into a local
 * variable through the delegate adapter for its type and skips unknown keys. It then builds the
 * response: orderId and status are required, and the other three stay null when they are absent or
 * null. toJson writes all five keys in one fixed order.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeldetroOrderStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeldetroOrderStatusResponse>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson
     * depend on that order. The JSON keys "volume" and "sum" differ from the names of the values
     * they fill.
     */
    private val options = JsonReader.Options.of(
        "orderId",
        "status",
        "volume",
        "sum",
        "errorMessage",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "orderId")
    private val statusAdapter = moshi.adapter<Status>(Status::class.java, emptySet<Annotation>(), "status")
    /**
     * One Long adapter serves both volume and sum. The boxed Long class is requested so that the
     * adapter can yield null.
     */
    private val nullableLongAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet<Annotation>(), "volumeInMilliliters")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "errorMessage")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeldetroOrderStatusResponse)"
    }

    override fun fromJson(reader: JsonReader): MeldetroOrderStatusResponse {
        var orderId: String? = null
        var status: Status? = null
        var volumeInMilliliters: Long? = null
        var priceInKopeks: Long? = null
        var errorMessage: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here at once with unexpectedNull. A key
                // that is absent is caught later by missingProperty.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> volumeInMilliliters = nullableLongAdapter.fromJson(reader)
                3 -> priceInKopeks = nullableLongAdapter.fromJson(reader)
                4 -> errorMessage = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // An unknown name is skipped together with its value, so the reader stays
                    // aligned on the next name. For example, an extra "currency" key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The whole object is consumed before construction, so a missingProperty error is raised
        // only after the closing brace has been read.
        reader.endObject()

        return MeldetroOrderStatusResponse(
            orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            volumeInMilliliters,
            priceInKopeks,
            errorMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: MeldetroOrderStatusResponse?) {
        // This method writes only a non-null response. A caller that needs to write null must wrap
        // the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.name("volume")
        nullableLongAdapter.toJson(writer, value.volumeInMilliliters)

        writer.name("sum")
        nullableLongAdapter.toJson(writer, value.sumInKopecks)

        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)

        writer.endObject()
    }
}
