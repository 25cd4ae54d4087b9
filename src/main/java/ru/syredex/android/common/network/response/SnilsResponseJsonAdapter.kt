/*
 * Converts SnilsResponse to and from a JSON object with one key, "snils", passing the nested value
 * to Moshi's Snils adapter. fromJson skips unknown keys, keeps the last "snils" value if the key
 * repeats, and throws JsonDataException when that value is null or the key is missing.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Snils

internal class SnilsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SnilsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("snils")

  private val snilsAdapter: JsonAdapter<Snils> = moshi.adapter(Snils::class.java, emptySet(),
      "snils")

  public override fun toJson(writer: JsonWriter, value: SnilsResponse?) {
    // A null response cannot be written; callers that need this use the nullSafe() wrapper named
    // in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("snils")
    snilsAdapter.toJson(writer, value.snils)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SnilsResponse {
    var snils: Snils? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          snils = snilsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snils", "snils",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SnilsResponse(
        snils = snils ?: throw Util.missingProperty("snils", "snils", reader)
    )
  }

  /**
   * 35 is 21 prefix characters, 13 for the class name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SnilsResponse").append(')') }
}
