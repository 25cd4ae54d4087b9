/*
 * Converts DiscountInfo to and from a JSON object. Keys are matched by their position in options,
 * and each value is passed to the Moshi adapter for its type.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DiscountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discountUntil", "fullAmount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "discountUntil")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "fullAmount")

  public override fun toJson(writer: JsonWriter, value_: DiscountInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discountUntil")
    stringAdapter.toJson(writer, value_.discountUntil)
    writer.name("fullAmount")
    intAdapter.toJson(writer, value_.fullAmount)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): DiscountInfo {
    var discountUntil: String? = null
    var fullAmount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for discountUntil, 1 for fullAmount and -1 for any other key, which
      // is skipped with its value. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> discountUntil = stringAdapter.fromJson(reader)
        1 -> {
          // An explicit null fullAmount throws here, while an absent one throws missingProperty
          // after the loop. discountUntil may be absent or null.
          fullAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullAmount", "fullAmount", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscountInfo(
        discountUntil = discountUntil,
        fullAmount = fullAmount ?: throw Util.missingProperty("fullAmount", "fullAmount", reader)
    )
  }

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DiscountInfo").append(')') }
}
