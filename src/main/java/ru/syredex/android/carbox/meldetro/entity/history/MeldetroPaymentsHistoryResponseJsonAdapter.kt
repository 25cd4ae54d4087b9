/*
 * Decodes and encodes a response object whose only known key is "payments". Moshi supplies an
 * adapter for List<HistoryPayment>, which decodes a JSON array and hands each element to the
 * adapter for HistoryPayment. An error in any single entry propagates, so one bad payment fails
 * the whole response.
 */
package ru.syredex.android.carbox.meldetro.entity.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MeldetroPaymentsHistoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeldetroPaymentsHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payments")

  /**
   * Types.newParameterizedType builds the List<HistoryPayment> type so that Moshi returns a
   * collection adapter, not a raw List adapter.
   */
  private val listOfHistoryPaymentAdapter: JsonAdapter<List<HistoryPayment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HistoryPayment::class.java),
      emptySet(), "historyPayments")

  override fun fromJson(reader: JsonReader): MeldetroPaymentsHistoryResponse {
    var historyPayments: List<HistoryPayment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // "payments": null throws here, while an empty array gives an empty list.
          historyPayments = listOfHistoryPaymentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("historyPayments", "payments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped by name and then by value, so extra server fields are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response with no "payments" key throws missingProperty only after the whole object has
    // been read.
    return MeldetroPaymentsHistoryResponse(
        historyPayments = historyPayments ?: throw Util.missingProperty("historyPayments",
            "payments", reader)
    )
  }

  /**
   * A null response throws unless this adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MeldetroPaymentsHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payments")
    listOfHistoryPaymentAdapter.toJson(writer, value_.historyPayments)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 + 31 for "MeldetroPaymentsHistoryResponse" + 1 gives 53.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("MeldetroPaymentsHistoryResponse").append(')')
  }
}
