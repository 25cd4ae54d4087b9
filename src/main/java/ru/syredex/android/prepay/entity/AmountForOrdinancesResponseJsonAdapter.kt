/*
 * Reads and writes AmountForOrdinancesResponse as a JSON object with three required members.
 * fromJson walks the object once and matches each name against options by index. It hands each
 * value to a list adapter or a shared Long adapter, and discards unlisted members. A member that
 * is JSON null or absent raises an error, so a partly filled result is never returned. toJson
 * writes the three names in a fixed order.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AmountForOrdinancesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AmountForOrdinancesResponse>() {

    override fun fromJson(reader: JsonReader): AmountForOrdinancesResponse {
        var amountsInfo: List<AmountInfo>? = null
        var totalAmount: Long? = null
        var totalFeeAmount: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the position of the name in options, so 0, 1 and 2 must stay in
            // the same order as the strings there; -1 means the name is not listed.
            when (reader.selectName(options)) {
                0 -> amountsInfo = amountsInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amountsInfo", "amountsInfo", reader)
                1 -> totalAmount = totalAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                // totalFeeAmount reuses the Long adapter of totalAmount, since both are primitive
                // longs.
                2 -> totalFeeAmount = totalAmountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalFeeAmount", "totalFeeAmount", reader)
                -1 -> {
                    // After a -1 match the name is still unread, so both the name and its value
                    // are skipped to reach the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Checking after endObject means members may arrive in any order, and duplicates simply
        // overwrite the earlier value.
        return AmountForOrdinancesResponse(
            amountsInfo ?: throw Util.missingProperty("amountsInfo", "amountsInfo", reader),
            totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount", reader),
            totalFeeAmount ?: throw Util.missingProperty("totalFeeAmount", "totalFeeAmount", reader),
        )
    }

    override fun toJson(writer: JsonWriter, amountForOrdinances: AmountForOrdinancesResponse?) {
        // The adapter itself rejects a null value; nulls are only written if the caller wraps it
        // with nullSafe.
        amountForOrdinances ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("amountsInfo")
        amountsInfoAdapter.toJson(writer, amountForOrdinances.amountsInfo)
        writer.name("totalAmount")
        totalAmountAdapter.toJson(writer, amountForOrdinances.totalAmount)
        writer.name("totalFeeAmount")
        totalAmountAdapter.toJson(writer, amountForOrdinances.totalFeeAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AmountForOrdinancesResponse" + ')'
    }

    private val amountsInfoAdapter = moshi.adapter<List<AmountInfo>>(
        Types.newParameterizedType(List::class.java, AmountInfo::class.java),
        emptySet(),
        "amountsInfo"
    )

    private val totalAmountAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "totalAmount"
    )

    private val options = JsonReader.Options.of("amountsInfo", "totalAmount", "totalFeeAmount")
}
