/*
 * Reads and writes EditGalmelorPolicyRequest as a JSON object with a nullable rsaId and four
 * required strings. fromJson routes each key by its index in options, either to longAdapter or to
 * the shared stringAdapter, and skips unknown keys. It builds the object after endObject and
 * throws for any required string that is absent or read as null. rsaId is the exception: whether
 * absent or null, it stays null. toJson writes all five keys in the order of options.
 */
package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EditGalmelorPolicyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditGalmelorPolicyRequest>() {
  /**
   * Index 0 is rsaId and goes to longAdapter; indexes 1 to 4 are the string fields. Inserting a
   * key here shifts every branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rsaId", "series", "number",
      "vehiclePlate", "expirationDate")

  /**
   * Uses the boxed Long type, matching the nullable rsaId property.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "rsaId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "series")

  override fun fromJson(reader: JsonReader): EditGalmelorPolicyRequest {
    var rsaId: Long? = null
    var series: String? = null
    var number: String? = null
    var vehiclePlate: String? = null
    var expirationDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike the string branches, so a null rsaId is stored as it
        // is read.
        0 -> rsaId = longAdapter.fromJson(reader)
        1 -> series = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series",
            reader)
        2 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        3 -> vehiclePlate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "vehiclePlate", "vehiclePlate", reader)
        4 -> expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expirationDate", "expirationDate", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // rsaId has no missingProperty check. An object with the four strings but no rsaId still
    // builds a request, with rsaId = null.
    return EditGalmelorPolicyRequest(
        rsaId = rsaId,
        series = series ?: throw Util.missingProperty("series", "series", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate", "vehiclePlate",
            reader),
        expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
            "expirationDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EditGalmelorPolicyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rsaId")
    // rsaId is passed to longAdapter even when null, so how a null appears in the output is left
    // to that adapter and the writer.
    longAdapter.toJson(writer, value_.rsaId)
    writer.name("series")
    stringAdapter.toJson(writer, value_.series)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("vehiclePlate")
    stringAdapter.toJson(writer, value_.vehiclePlate)
    writer.name("expirationDate")
    stringAdapter.toJson(writer, value_.expirationDate)
    writer.endObject()
  }

  /**
   * Capacity 44 = 21 for "GeneratedJsonAdapter(" + 22 for "EditGalmelorPolicyRequest" + 1 for ')'.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EditGalmelorPolicyRequest").append(')') }
}
