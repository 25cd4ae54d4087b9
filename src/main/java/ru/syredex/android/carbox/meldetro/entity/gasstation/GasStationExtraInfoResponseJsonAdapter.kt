/*
 * Converts a gas station extra-info JSON object into GasStationExtraInfoResponse and back. The
 * constructor gets one delegate adapter per value type from Moshi. fromJson reads the object once,
 * sends each key through options to its delegate and holds the values in nullable locals. It
 * builds the response only after endObject, so all eight keys must be present and non-null. toJson
 * writes the same eight JSON names in the same order, so its output reads back through fromJson.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GasStationExtraInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GasStationExtraInfoResponse>() {

    /**
     * The index order here is what the when branches in fromJson rely on: selectName returns 0 for
     * columns through 7 for maxTotalPrice, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("columns", "fuels", "postpay", "orderBefore", "takeBefore", "city", "address", "maxTotalPrice")

    private val columnsAdapter: JsonAdapter<List<ColumnExtraInfo>> = moshi.adapter<List<ColumnExtraInfo>>(Types.newParameterizedType(List::class.java, ColumnExtraInfo::class.java), emptySet<Annotation>(), "columns")

    /**
     * MutableList::class.java and List::class.java both map to java.util.List, so this builds the
     * same kind of list type as the columns adapter.
     */
    private val fuelsAdapter: JsonAdapter<List<FuelExtraInfo>> = moshi.adapter<List<FuelExtraInfo>>(Types.newParameterizedType(MutableList::class.java, FuelExtraInfo::class.java), emptySet<Annotation>(), "fuels")

    /**
     * Reused for all three boolean keys; the postpay label passed here does not tie it to that
     * key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "postpay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "city")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "maxTotalPrice")

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): GasStationExtraInfoResponse {
        reader.beginObject()

        // Each local stays null until its key is read, which is how a missing key is detected
        // after the loop; a repeated key overwrites the earlier value.
        var columns: List<ColumnExtraInfo>? = null
        var fuels: List<FuelExtraInfo>? = null
        var isPostPayAvailable: Boolean? = null
        var isOrderBeforeFueling: Boolean? = null
        var isTakeNozzleBeforeFueling: Boolean? = null
        var city: String? = null
        var address: String? = null
        var maxTotalPrice: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> columns = columnsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns", "columns", reader)
                1 -> fuels = fuelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuels", "fuels", reader)
                2 -> isPostPayAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postpay", "postpay", reader)
                // Errors give the Kotlin property first and the JSON key second, and here they
                // differ: orderBefore is stored as isOrderBeforeFueling.
                3 -> isOrderBeforeFueling = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOrderBeforeFueling", "orderBefore", reader)
                4 -> isTakeNozzleBeforeFueling = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTakeNozzleBeforeFueling", "takeBefore", reader)
                5 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                6 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                7 -> maxTotalPrice = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTotalPrice", "maxTotalPrice", reader)
                -1 -> {
                    // Keys outside options are skipped, name and then value, so the loop stays on
                    // the next key instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Presence is checked only here, after the whole object is consumed, so if several keys
        // are absent the first one in argument order, columns first, is the one reported.
        return GasStationExtraInfoResponse(
            columns = columns ?: throw Util.missingProperty("columns", "columns", reader),
            fuels = fuels ?: throw Util.missingProperty("fuels", "fuels", reader),
            postpay = isPostPayAvailable ?: throw Util.missingProperty("postpay", "postpay", reader),
            isOrderBeforeFueling = isOrderBeforeFueling ?: throw Util.missingProperty("isOrderBeforeFueling", "orderBefore", reader),
            isTakeNozzleBeforeFueling = isTakeNozzleBeforeFueling ?: throw Util.missingProperty("isTakeNozzleBeforeFueling", "takeBefore", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            maxTotalPrice = maxTotalPrice ?: throw Util.missingProperty("maxTotalPrice", "maxTotalPrice", reader),
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: GasStationExtraInfoResponse?) {
        if (value == null) {
            // This adapter never writes a JSON null itself; a nullable value must go through a
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written under their JSON names, such as orderBefore and takeBefore rather than
        // the property names, which is what fromJson expects.
        writer.name("columns")
        columnsAdapter.toJson(writer, value.columns)
        writer.name("fuels")
        fuelsAdapter.toJson(writer, value.fuels)
        writer.name("postpay")
        booleanAdapter.toJson(writer, value.postpay)
        writer.name("orderBefore")
        booleanAdapter.toJson(writer, value.isOrderBeforeFueling)
        writer.name("takeBefore")
        booleanAdapter.toJson(writer, value.isTakeNozzleBeforeFueling)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("maxTotalPrice")
        longAdapter.toJson(writer, value.maxTotalPrice)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GasStationExtraInfoResponse)"
    }
}
