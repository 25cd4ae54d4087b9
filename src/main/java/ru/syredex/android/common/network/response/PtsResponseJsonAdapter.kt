/*
 * Maps the JSON object that wraps one pts value to PtsResponse through Moshi's Pts adapter.
 * fromJson skips unknown names and fails on a null or absent pts. toJson writes the single name
 * and rejects a null response.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Pts

public class PtsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PtsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pts")

  private val ptsAdapter: JsonAdapter<Pts> = moshi.adapter(Pts::class.java, emptySet(),
      "pts")

  override fun fromJson(reader: JsonReader): PtsResponse {
    var pts: Pts? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike an absent name, an explicit null stops parsing immediately.
        0 -> pts = ptsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pts", "pts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached with pts still null only when the name was never present.
    return PtsResponse(
        pts = pts ?: throw Util.missingProperty("pts", "pts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PtsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pts")
    ptsAdapter.toJson(writer, value.pts)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PtsResponse").append(')')
    }
}
