/*
 * Converts a FineResponse to and from a JSON object whose only known key is fine, and delegates
 * the nested value to Moshi's adapter for Fine. Unknown keys are skipped. On reading, fine must be
 * present and non-null, because the property it fills cannot be null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Fine

public class FineResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FineResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fine")

  private val fineAdapter: JsonAdapter<Fine> = moshi.adapter(Fine::class.java, emptySet(), "fine")

  public override fun toJson(writer: JsonWriter, value: FineResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fine")
    fineAdapter.toJson(writer, value.fine)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FineResponse {
    var fine: Fine? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for fine fails immediately, and the error names both the property
        // and the JSON key.
        0 -> fine = fineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fine", "fine",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FineResponse(
        fine = fine ?: throw Util.missingProperty("fine", "fine", reader)
    )
  }

  /**
   * The capacity 34 is 21 characters for the prefix, plus 12 for "FineResponse", plus 1 for ")".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FineResponse").append(')')
    }
}
