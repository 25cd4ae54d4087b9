/*
 * Reads and writes Pts as one JSON object with fixed key names, mapping carId to transportId and
 * ptsNumber to number. fromJson gathers each known key into a nullable local and skips unknown
 * keys. Only after endObject does it build the Pts: id and carId must be present and non-null, the
 * five text fields fall back to empty strings, and the three measures stay null when absent.
 * toJson writes all ten keys in the same order.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The text fields marked NullToEmptyString read a missing or null value as "".
 */
class PtsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pts>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so this order must
   * match the when branches (0 is id, 9 is unladenWeight).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "carId", "ptsNumber",
      "issueDate", "engineModel", "engineNumber", "engineVolume", "color", "grossWeight",
      "unladenWeight")

  /**
   * One adapter serves both id and carId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by the five text fields; it lets a JSON null through, and fromJson turns that null into
   * an empty string.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "number")

  /**
   * javaObjectType asks for the boxed Double, so the three measures can be read and written as
   * null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "engineVolume")

  /**
   * A null Pts is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Pts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order and under the same JSON names that fromJson selects, so the
    // output reads back to an equal Pts.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("carId")
    longAdapter.toJson(writer, value.transportId)
    writer.name("ptsNumber")
    nullableStringAdapter.toJson(writer, value.number)
    writer.name("issueDate")
    nullableStringAdapter.toJson(writer, value.issueDate)
    writer.name("engineModel")
    nullableStringAdapter.toJson(writer, value.engineModel)
    writer.name("engineNumber")
    nullableStringAdapter.toJson(writer, value.engineNumber)
    writer.name("engineVolume")
    nullableDoubleAdapter.toJson(writer, value.engineVolume)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value.color)
    writer.name("grossWeight")
    nullableDoubleAdapter.toJson(writer, value.grossWeight)
    writer.name("unladenWeight")
    nullableDoubleAdapter.toJson(writer, value.unladenWeight)
    writer.endObject()
  }

  /**
   * Every field starts as null, so after the loop a missing key can be told apart from one that
   * was read.
   */
  override fun fromJson(reader: JsonReader): Pts {
    var id: Long? = null
    var transportId: Long? = null
    var number: String? = null
    var issueDate: String? = null
    var engineModel: String? = null
    var engineNumber: String? = null
    var engineVolume: Double? = null
    var color: String? = null
    var grossWeight: Double? = null
    var unladenWeight: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here at once; an id key that never appears fails later, when
        // the Pts is built.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> transportId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transportId",
            "carId", reader)
        // A null or missing text value stays null here and becomes an empty string only when the
        // Pts is built.
        2 -> number = nullableStringAdapter.fromJson(reader)
        3 -> issueDate = nullableStringAdapter.fromJson(reader)
        4 -> engineModel = nullableStringAdapter.fromJson(reader)
        5 -> engineNumber = nullableStringAdapter.fromJson(reader)
        6 -> engineVolume = nullableDoubleAdapter.fromJson(reader)
        7 -> color = nullableStringAdapter.fromJson(reader)
        8 -> grossWeight = nullableDoubleAdapter.fromJson(reader)
        9 -> unladenWeight = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":1,"carId":2,"color":null} yields number "" and color "" with engineVolume
    // null; the same object without carId throws missingProperty naming transportId and carId.
    return Pts(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        transportId = transportId ?: throw Util.missingProperty("transportId", "carId", reader),
        number = number.orEmpty(),
        issueDate = issueDate.orEmpty(),
        engineModel = engineModel.orEmpty(),
        engineNumber = engineNumber.orEmpty(),
        engineVolume = engineVolume,
        color = color.orEmpty(),
        grossWeight = grossWeight,
        unladenWeight = unladenWeight
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "Pts" + ")"
}
