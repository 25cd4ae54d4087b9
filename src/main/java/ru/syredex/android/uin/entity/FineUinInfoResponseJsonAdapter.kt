/*
 * Reads and writes FineUinInfoResponse as a JSON object with the keys fine, order and profile,
 * handing each value to the adapter Moshi supplies for its type. Reading matches each key by its
 * index in options, so the order of names there must match the when branches. A key that never
 * appears leaves its field null.
 */
package ru.syredex.android.uin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.profile.entities.Profile

class FineUinInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FineUinInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fine", "order", "profile")
    private val fineAdapter: JsonAdapter<Fine?> = moshi.adapter(Fine::class.java, emptySet(), "fine")
    private val orderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java, emptySet(), "order")
    private val profileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java, emptySet(), "profile")

    override fun fromJson(reader: JsonReader): FineUinInfoResponse {
        var fine: Fine? = null
        var order: Order? = null
        var profile: Profile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 for the listed names and -1 for any other; for example,
            // a key "status" is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> fine = fineAdapter.fromJson(reader)
                1 -> order = orderAdapter.fromJson(reader)
                2 -> profile = profileAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FineUinInfoResponse(
            fine = fine,
            order = order,
            profile = profile,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FineUinInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fine")
        fineAdapter.toJson(writer, value_.fine)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }

    /**
     * The capacity of 41 matches the length of the built string: 21 characters for the prefix, 19
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FineUinInfoResponse").append(')')
    }
}
