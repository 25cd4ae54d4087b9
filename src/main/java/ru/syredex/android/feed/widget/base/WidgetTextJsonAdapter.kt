/*
 * Converts WidgetText to and from JSON with Moshi. fromJson reads each known key into a local
 * variable, skips unknown keys along with their values, and then builds the object in one
 * constructor call. No default mask is needed because no constructor parameter has a default.
 * toJson writes all five names in a fixed order and reuses one nullable String adapter for color,
 * action and eventTextClicked.
 */
package ru.syredex.android.feed.widget.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetTextJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "fontStyle",
      "action", "eventTextClicked")

  private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val colorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val fontStyleAdapter: JsonAdapter<WidgetText.FontStyle?> =
      moshi.adapter(WidgetText.FontStyle::class.java, emptySet(), "fontStyle")

  override fun fromJson(reader: JsonReader): WidgetText? {
    // Keys absent from the JSON leave these locals at null, which the constructor accepts for
    // every field except text.
    var text: String? = null
    var color: String? = null
    var fontStyle: WidgetText.FontStyle? = null
    var action: String? = null
    var eventTextClicked: String? = null
    reader.beginObject()

    // A repeated key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = textAdapter.fromJson(reader)
          if (value == null) {
            // text is required: an explicit null fails here, and a missing key fails at
            // construction through missingProperty.
            throw Util.unexpectedNull("text", "text", reader)
          } else {
            text = value
          }
        }
        1 -> {
          color = colorAdapter.fromJson(reader)
        }
        2 -> {
          fontStyle = fontStyleAdapter.fromJson(reader)
        }
        3 -> {
          action = colorAdapter.fromJson(reader)
        }
        4 -> {
          eventTextClicked = colorAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()

    return WidgetText(text ?: throw Util.missingProperty("text", "text", reader),
        color, fontStyle, action, eventTextClicked)
  }

  override fun toJson(writer: JsonWriter, value_: WidgetText?) {
    // Null input is rejected; callers that need null support wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    textAdapter.toJson(writer, value_.text)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("fontStyle")
    fontStyleAdapter.toJson(writer, value_.fontStyle)
    writer.name("action")
    colorAdapter.toJson(writer, value_.action)
    writer.name("eventTextClicked")
    colorAdapter.toJson(writer, value_.eventTextClicked)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder("GeneratedJsonAdapter(").append("WidgetText")
    sb.append(')')
    return sb.toString()
  }
}
