/*
 * Reads and writes Bank as a JSON object with keys bankName, packageName, logoURL and scheme. The
 * logoURL key maps to the logoUrl property. bankName, logoUrl and scheme are required strings.
 * packageName may be null or absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BankJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Bank>() {
  /**
   * Index order here drives the when branches 0 to 3 in fromJson, so any reordering must be
   * mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bankName", "packageName",
      "logoURL", "scheme")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bankName")

  /**
   * This adapter accepts JSON null, unlike stringAdapter, which is why packageName alone has no
   * null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "packageName")

  override fun toJson(writer: JsonWriter, value: Bank?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bankName")
    stringAdapter.toJson(writer, value.bankName)
    writer.name("packageName")
    // A null packageName is written as an explicit JSON null, not omitted.
    nullableStringAdapter.toJson(writer, value.packageName)
    writer.name("logoURL")
    stringAdapter.toJson(writer, value.logoUrl)
    writer.name("scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Bank {
    var bankName: String? = null
    var packageName: String? = null
    var logoUrl: String? = null
    var scheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankName",
            "bankName", reader)
        // Both an explicit null and an absent key leave packageName null without any error.
        1 -> packageName = nullableStringAdapter.fromJson(reader)
        2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
            "logoURL", reader)
        3 -> scheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme",
            "scheme", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the object is closed. For example, an input without
    // scheme throws missingProperty naming "scheme".
    return Bank(
        bankName = bankName ?: throw Util.missingProperty("bankName", "bankName", reader),
        packageName = packageName,
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoURL", reader),
        scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "Bank" + ")"
}
