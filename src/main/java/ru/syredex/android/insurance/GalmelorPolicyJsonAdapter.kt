/*
 * Reads and writes GalmelorPolicy as a JSON object field by field, using three delegate adapters
 * obtained from Moshi: one for required strings, one for nullable Longs and one for nullable
 * strings. toJson writes all fourteen names in a fixed order and hands nulls to the delegates.
 * fromJson collects values into local nullable variables as names arrive in any order and skips
 * unknown names. It then builds the object and fails when a required string is missing or is an
 * explicit null.
 */
package ru.syredex.android.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GalmelorPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<GalmelorPolicy>() {
  /**
   * The position of each name is the number selectName returns, and the when branches in fromJson
   * match on it. For example, "companyLogo" at index 11 fills companyLogoUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehiclePlate", "series", "number", "source",
      "rsaId", "offerId", "status", "startDate", "expirationDate", "companyId", "companyName",
      "companyLogo", "downloadUrl", "previewUrl")

  /**
   * fromJson treats a null from this delegate as an error for the four required fields, so a JSON
   * null there throws instead of passing through.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vehiclePlate")

  /**
   * Shared by rsaId, offerId and companyId. The boxed Long type lets a JSON null become a Kotlin
   * null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "rsaId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

  override fun toJson(writer: JsonWriter, value_: GalmelorPolicy?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehiclePlate")
    stringAdapter.toJson(writer, value_.vehiclePlate)
    writer.name("series")
    stringAdapter.toJson(writer, value_.series)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("rsaId")
    longAdapter.toJson(writer, value_.rsaId)
    writer.name("offerId")
    longAdapter.toJson(writer, value_.offerId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("expirationDate")
    nullableStringAdapter.toJson(writer, value_.expirationDate)
    writer.name("companyId")
    longAdapter.toJson(writer, value_.companyId)
    writer.name("companyName")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("companyLogo")
    nullableStringAdapter.toJson(writer, value_.companyLogoUrl)
    writer.name("downloadUrl")
    nullableStringAdapter.toJson(writer, value_.downloadUrl)
    writer.name("previewUrl")
    nullableStringAdapter.toJson(writer, value_.previewUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GalmelorPolicy {
    // Every local starts as null so that an absent name can be told apart after the loop. A name
    // that appears twice overwrites the value read earlier.
    var vehiclePlate: String? = null
    var series: String? = null
    var number: String? = null
    var source: String? = null
    var rsaId: Long? = null
    var offerId: Long? = null
    var status: String? = null
    var startDate: String? = null
    var expirationDate: String? = null
    var companyId: Long? = null
    var companyName: String? = null
    var companyLogo: String? = null
    var downloadUrl: String? = null
    var previewUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field that holds a JSON null throws at once, naming the property and the
        // reader's current path.
        0 -> vehiclePlate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehiclePlate",
            "vehiclePlate", reader)
        1 -> series = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series", reader)
        2 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
        3 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
        // A nullable field ends up null whether its name was absent or its value was null.
        4 -> rsaId = longAdapter.fromJson(reader)
        5 -> offerId = longAdapter.fromJson(reader)
        6 -> status = nullableStringAdapter.fromJson(reader)
        7 -> startDate = nullableStringAdapter.fromJson(reader)
        8 -> expirationDate = nullableStringAdapter.fromJson(reader)
        9 -> companyId = longAdapter.fromJson(reader)
        10 -> companyName = nullableStringAdapter.fromJson(reader)
        11 -> companyLogo = nullableStringAdapter.fromJson(reader)
        12 -> downloadUrl = nullableStringAdapter.fromJson(reader)
        13 -> previewUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required names surface only here, after the whole object has been consumed. Input
    // that lacks "series" throws missingProperty for series even if every other field was read
    // without error.
    return GalmelorPolicy(
        vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate", "vehiclePlate", reader),
        series = series ?: throw Util.missingProperty("series", "series", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        rsaId = rsaId,
        offerId = offerId,
        status = status,
        startDate = startDate,
        expirationDate = expirationDate,
        companyId = companyId,
        companyName = companyName,
        companyLogoUrl = companyLogo,
        downloadUrl = downloadUrl,
        previewUrl = previewUrl
    )
  }

  /**
   * Fixed label naming the adapted type.
   */
  override fun toString(): String = "GeneratedJsonAdapter(GalmelorPolicy)"
}
