/*
 * Parses and writes CallToAction JSON with five required string fields. Every field goes through
 * the same Moshi String adapter. fromJson collects each value into a nullable local and skips
 * unknown keys. Explicit nulls throw at read time, while keys that never appear throw after the
 * object closes. toJson writes all five keys in declaration order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallToActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CallToAction>() {
  /**
   * Names are matched by position: type is 0, iconUrl is 1, title is 2, subtitle is 3 and action
   * is 4, and the when branches below must keep this numbering.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "iconUrl", "title", "subtitle", "action")

  /**
   * A single String adapter is shared for all five fields; "type" only labels it for error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CallToAction").append(')') }

  override fun fromJson(reader: JsonReader): CallToAction {
    // These locals stay null until their key is read, which lets the checks after the loop detect
    // missing keys.
    var type: String? = null
    var iconUrl: String? = null
    var title: String? = null
    var subtitle: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = stringAdapter.fromJson(reader)
          // A present key with a JSON null value fails immediately, naming the field and the
          // reader's path.
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          iconUrl = stringAdapter.fromJson(reader)
          if (iconUrl == null) {
            throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
          }
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        3 -> {
          subtitle = stringAdapter.fromJson(reader)
          if (subtitle == null) {
            throw Util.unexpectedNull("subtitle", "subtitle", reader)
          }
        }
        4 -> {
          action = stringAdapter.fromJson(reader)
          if (action == null) {
            throw Util.unexpectedNull("action", "action", reader)
          }
        }
      }
    }
    reader.endObject()
    // Missing keys are checked one by one, so an object lacking both title and action reports only
    // title.
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (iconUrl == null) {
      throw Util.missingProperty("iconUrl", "iconUrl", reader)
    }
    if (title == null) {
      throw Util.missingProperty("title", "title", reader)
    }
    if (subtitle == null) {
      throw Util.missingProperty("subtitle", "subtitle", reader)
    }
    if (action == null) {
      throw Util.missingProperty("action", "action", reader)
    }
    return CallToAction(
      type = type,
      iconUrl = iconUrl,
      title = title,
      subtitle = subtitle,
      action = action
    )
  }

  /**
   * A null value is rejected; output always contains exactly the five keys, whatever order they
   * had on input.
   */
  override fun toJson(writer: JsonWriter, value: CallToAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
