/*
 * Reads and writes ContextOffersResponse as a JSON object whose only recognised key,
 * contextOffers, holds an array. That array is decoded by a List<ContextOffer> adapter built from
 * Moshi at construction. Other keys are skipped. If the list is absent or is JSON null, fromJson
 * throws.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.ContextOffer

class ContextOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContextOffersResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("contextOffers")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi supplies an adapter for
     * List<ContextOffer> rather than for a raw list.
     */
    private val contextOffersAdapter: JsonAdapter<List<ContextOffer>> =
            moshi.adapter<List<ContextOffer>>(Types.newParameterizedType(List::class.java, ContextOffer::class.java),
                    emptySet(), "contextOffers")


    override fun fromJson(reader: JsonReader): ContextOffersResponse {
        reader.beginObject()

        var contextOffers: List<ContextOffer>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is accepted and gives an empty list; only a literal null
                    // fails here.
                    contextOffers = contextOffersAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "contextOffers", "contextOffers", reader)
                }
            }
        }
        reader.endObject()
        return ContextOffersResponse(
                contextOffers = contextOffers ?: throw Util.missingProperty("contextOffers", "contextOffers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContextOffersResponse?) {
        // Refusing null here makes callers opt into nullable output through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contextOffers")
        contextOffersAdapter.toJson(writer, value.contextOffers)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContextOffersResponse")
            .append(')')
    }
}
