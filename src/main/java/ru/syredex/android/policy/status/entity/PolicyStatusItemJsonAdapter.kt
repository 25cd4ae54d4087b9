/*
 * Maps PolicyStatusItem to and from a JSON object with Moshi. Two delegates cover all eight
 * fields: stringAdapter handles the five non-null strings and nullableStringAdapter handles title,
 * subtitle and image. fromJson keeps each field in a nullable local, rejects an explicit null on a
 * required field at once, and skips unknown keys. After the closing brace it throws for any
 * required field that never appeared. toJson writes all eight names in declaration order.
 */
package ru.syredex.android.policy.status.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolicyStatusItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PolicyStatusItem>() {
  /**
   * The position of each name here is the number selectName returns, so inserting or reordering a
   * name means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("carPlate",
      "status",
      "title",
      "subtitle",
      "image",
      "action",
      "eventShow",
      "eventClick")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "carPlate")

  /**
   * Declared nullable so title, subtitle and image accept a JSON null and keep it as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PolicyStatusItem").append(')')
  }

  override fun fromJson(reader: JsonReader): PolicyStatusItem {
    var carPlate: String? = null
    var status: String? = null
    var title: String? = null
    var subtitle: String? = null
    var image: String? = null
    var action: String? = null
    var eventShow: String? = null
    var eventClick: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for carPlate, status, action, eventShow or eventClick throws unexpectedNull here.
        // The same field absent entirely throws missingProperty below.
        0 -> carPlate = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("carPlate", "carPlate", reader)

        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)

        // For optional fields, an explicit null and an absent key both leave the property null.
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> subtitle = nullableStringAdapter.fromJson(reader)
        4 -> image = nullableStringAdapter.fromJson(reader)
        5 -> action = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("action", "action", reader)

        6 -> eventShow = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("eventShow", "eventShow", reader)

        7 -> eventClick = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("eventClick", "eventClick", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a payload with only carPlate and status parses those two and then throws
    // missingProperty for action, the first unset required field checked.
    return PolicyStatusItem(
        carPlate = carPlate ?: throw Util.missingProperty("carPlate", "carPlate", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        title = title,
        subtitle = subtitle,
        image = image,
        action = action ?: throw Util.missingProperty("action", "action", reader),
        eventShow = eventShow ?: throw Util.missingProperty("eventShow", "eventShow", reader),
        eventClick = eventClick ?: throw Util.missingProperty("eventClick", "eventClick", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PolicyStatusItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("carPlate")
    stringAdapter.toJson(writer, value.carPlate)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("eventShow")
    stringAdapter.toJson(writer, value.eventShow)
    writer.name("eventClick")
    stringAdapter.toJson(writer, value.eventClick)
    writer.endObject()
  }
}
