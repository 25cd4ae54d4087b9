/*
 * Reads a HistoryPayment JSON object and writes one back. Moshi supplies the delegate adapters
 * once in the constructor. fromJson uses the options table to turn each key into an index, passes
 * the value to the matching delegate, and keeps the result in a nullable local. Only after the
 * closing brace does it check that every required property is present and build the object. toJson
 * writes all twelve keys in a fixed order, using the same delegates.
 */
package ru.syredex.android.carbox.meldetro.entity.history

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location

internal class HistoryPaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HistoryPayment>() {
  /**
   * Each key's position here is the index that selectName returns and the when below branches on,
   * so reordering or adding a key means renumbering those branches; any key not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentId", "type", "iconUrl",
      "brand", "date", "sum", "fuelName", "fuelPrice", "volume", "receiptUrl", "address", "location")

  /**
   * This one String adapter serves every required string property; the third argument only names
   * the field in lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val typeAdapter: JsonAdapter<HistoryPayment.Type> = moshi.adapter(HistoryPayment.Type::class.java,
      emptySet(), "type")

  /**
   * The primitive long type is requested; a JSON null for sum, fuelPrice or volume is rejected by
   * the throws in fromJson, not by this adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "sumInKopecks")

  /**
   * Only receiptUrl uses this adapter, so only that key may hold JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "receiptUrl")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")

  override fun fromJson(reader: JsonReader): HistoryPayment {
    // Null here means the key has not been seen yet, which is how an absent required key is told
    // apart after the loop.
    var id: String? = null
    var type: HistoryPayment.Type? = null
    var iconUrl: String? = null
    var brand: String? = null
    var date: String? = null
    var sumInKopecks: Long? = null
    var fuelName: String? = null
    var fuelPriceInKopecks: Long? = null
    var fueledInMilliliters: Long? = null
    var receiptUrl: String? = null
    var address: String? = null
    var location: Location? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit null for a required key fails here at once, naming both the Kotlin property
        // and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "paymentId", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconUrl",
            reader)
        3 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
        4 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        5 -> sumInKopecks = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sumInKopecks", "sum",
            reader)
        6 -> fuelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuelName", "fuelName",
            reader)
        7 -> fuelPriceInKopecks = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuelPriceInKopecks",
            "fuelPrice", reader)
        8 -> fueledInMilliliters = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fueledInMilliliters",
            "volume", reader)
        // An absent key and an explicit null both leave receiptUrl as null, and neither raises an
        // error.
        9 -> receiptUrl = nullableStringAdapter.fromJson(reader)
        10 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address",
            reader)
        11 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value must both be skipped so that the reader stays aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    // The object must be fully closed before the required checks below, so all keys are read
    // first.
    reader.endObject()
    // The checks run in argument order, so an object missing both "sum" and "address" reports
    // sumInKopecks first.
    return HistoryPayment(
        id = id ?: throw Util.missingProperty("id", "paymentId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        sumInKopecks = sumInKopecks ?: throw Util.missingProperty("sumInKopecks", "sum", reader),
        fuelName = fuelName ?: throw Util.missingProperty("fuelName", "fuelName", reader),
        fuelPriceInKopecks = fuelPriceInKopecks ?: throw Util.missingProperty("fuelPriceInKopecks",
            "fuelPrice", reader),
        fueledInMilliliters = fueledInMilliliters ?: throw Util.missingProperty("fueledInMilliliters",
            "volume", reader),
        receiptUrl = receiptUrl,
        address = address ?: throw Util.missingProperty("address", "address", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader)
    )
  }

  /**
   * A null value is rejected; a nullable payment needs this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HistoryPayment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentId")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("sum")
    longAdapter.toJson(writer, value_.sumInKopecks)
    writer.name("fuelName")
    stringAdapter.toJson(writer, value_.fuelName)
    writer.name("fuelPrice")
    longAdapter.toJson(writer, value_.fuelPriceInKopecks)
    writer.name("volume")
    longAdapter.toJson(writer, value_.fueledInMilliliters)
    writer.name("receiptUrl")
    // The key is always written, but a null receiptUrl appears in the output only if the writer
    // serializes nulls; otherwise Moshi drops the name as well.
    nullableStringAdapter.toJson(writer, value_.receiptUrl)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "HistoryPayment" and
   * 1 for ")" make 36.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("HistoryPayment").append(')')
  }
}
