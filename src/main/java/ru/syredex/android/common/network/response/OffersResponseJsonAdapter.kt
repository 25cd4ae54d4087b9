/*
 * Converts OffersResponse to and from JSON with Moshi, reusing an Int adapter and a List<Offer>
 * adapter taken from the supplied Moshi instance. fromJson matches each key against a prebuilt
 * options table and collects both fields. It skips unknown keys and throws if either field is
 * absent or null. toJson writes the two fields in a fixed order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Offer

class OffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OffersResponse>() {
    /**
     * The order here sets the selectName results: 0 for timeToShow and 1 for offers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeToShow", "offers")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "timeToShow")
    private val offersAdapter: JsonAdapter<List<Offer>> =
        moshi.adapter<List<Offer>>(Types.newParameterizedType(List::class.java, Offer::class.java),
            emptySet(), "offers")
    override fun fromJson(reader: JsonReader): OffersResponse {
        var timeToShow: Int? = null
        var offers: List<Offer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> timeToShow = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeToShow",
                        "timeToShow", reader)
                1 -> offers = offersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offers",
                        "offers", reader)
                -1 -> {
                    // An unmatched key yields -1, and both its name and its value are skipped so
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are detected only after the whole object is consumed, so an object
        // holding only offers throws here for timeToShow.
        return OffersResponse(
            timeToShow = timeToShow ?: throw Util.missingProperty("timeToShow", "timeToShow", reader),
            offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OffersResponse?) {
        // A null value is rejected here; writing a nullable value requires the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeToShow")
        intAdapter.toJson(writer, value_.timeToShow)
        writer.name("offers")
        offersAdapter.toJson(writer, value_.offers)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OffersResponse").append(')')
    }
}
