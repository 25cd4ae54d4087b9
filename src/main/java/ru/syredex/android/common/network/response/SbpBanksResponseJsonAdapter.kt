/*
 * Converts SbpBanksResponse to and from a JSON object whose only known key is "banks", handing the
 * list to a Moshi adapter for List<Bank>. fromJson ignores unknown keys and fails with
 * JsonDataException when banks is null or absent, so an empty array is the smallest value it
 * accepts.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SbpBanksResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SbpBanksResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("banks")

  private val banksAdapter: JsonAdapter<List<Bank>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Bank::class.java), emptySet(),
      "banks")

  public override fun toJson(writer: JsonWriter, value: SbpBanksResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banks")
    banksAdapter.toJson(writer, value.banks)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SbpBanksResponse {
    var banks: List<Bank>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          banks = banksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banks", "banks",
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
    // A missing key leaves banks null, and missingProperty turns that into an error naming the
    // key.
    return SbpBanksResponse(
        banks = banks ?: throw Util.missingProperty("banks", "banks", reader)
    )
  }

  /**
   * 38 is 21 prefix characters, 16 for the class name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SbpBanksResponse").append(')') }
}
