/*
 * Reads and writes AuthResponse as a JSON object with keys userId and salt, mapping userId to the
 * id property. Unknown keys are skipped, and both fields are required on input.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "salt")

  /**
   * Uses the primitive int adapter because id is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "salt")

  override fun toJson(writer: JsonWriter, value: AuthResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    intAdapter.toJson(writer, value.id)
    writer.name("salt")
    stringAdapter.toJson(writer, value.salt)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AuthResponse {
    var id: Int? = null
    var salt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names both the Kotlin property "id" and the JSON key "userId". An explicit
        // null throws at once.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "userId",
            reader)
        1 -> salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt", "salt",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run only after endObject, so the whole object is consumed before
    // missingProperty is thrown. For example, {"userId":5} fails on salt.
    return AuthResponse(
        id = id ?: throw Util.missingProperty("id", "userId", reader),
        salt = salt ?: throw Util.missingProperty("salt", "salt", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "AuthResponse" + ")"
}
