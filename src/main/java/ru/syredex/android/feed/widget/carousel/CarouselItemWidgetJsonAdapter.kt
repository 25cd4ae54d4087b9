/*
 * Converts between JSON objects and CarouselItemWidget using a Moshi reader and writer. The
 * constructor asks the Moshi instance once for its String and Boolean adapters, and fromJson and
 * toJson reuse them for each field. fromJson keeps every field in a local while it scans the
 * object and builds the widget only after endObject, so the required title and action are checked
 * at the end. toJson writes the thirteen fields back under the same names.
 */
package ru.syredex.android.feed.widget.carousel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CarouselItemWidgetJsonAdapter(moshi: Moshi) :
  JsonAdapter<CarouselItemWidget>() {
  /**
   * The order of these names sets the indexes that selectName returns, so 0 is background1 and 12
   * is event. Reordering the names without changing the when branches in fromJson would put values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background1", "background2",
      "title", "subtitle", "textColor", "buttonText", "buttonTextColor", "buttonColor",
      "backgroundImage", "isBackgroundMultiply", "buttonAction", "action", "event")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "background1")

  /**
   * This is the same String type as stringAdapter, but it is used only for the required title and
   * action, and the caller turns a null result into an error.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Uses the boxed Boolean type so that a JSON null for isBackgroundMultiply can be read as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isBackgroundMultiply")

  public override fun fromJson(reader: JsonReader): CarouselItemWidget {
    var background1: String? = null
    var background2: String? = null
    var title: String? = null
    var subtitle: String? = null
    var textColor: String? = null
    var buttonText: String? = null
    var buttonTextColor: String? = null
    var buttonColor: String? = null
    var backgroundImage: String? = null
    var isBackgroundMultiply: Boolean? = null
    var buttonAction: String? = null
    var action: String? = null
    var event: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys that do not match return -1 and are skipped, and a key that appears twice keeps its
      // last value. For example, {"title":"Hi","action":"go","foo":1} sets title and action, skips
      // foo, and leaves every other field null.
      when (reader.selectName(options)) {
        0 -> background1 = stringAdapter.fromJson(reader)
        1 -> background2 = stringAdapter.fromJson(reader)
        // A title that is present but null fails here with unexpectedNull, while a missing title
        // fails later with missingProperty; action follows the same rule.
        2 -> title = titleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> subtitle = stringAdapter.fromJson(reader)
        4 -> textColor = stringAdapter.fromJson(reader)
        5 -> buttonText = stringAdapter.fromJson(reader)
        6 -> buttonTextColor = stringAdapter.fromJson(reader)
        7 -> buttonColor = stringAdapter.fromJson(reader)
        8 -> backgroundImage = stringAdapter.fromJson(reader)
        9 -> isBackgroundMultiply = booleanAdapter.fromJson(reader)
        10 -> buttonAction = stringAdapter.fromJson(reader)
        11 -> action = titleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("action", "action", reader)
        12 -> event = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CarouselItemWidget(
        background1 = background1,
        background2 = background2,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        textColor = textColor,
        buttonText = buttonText,
        buttonTextColor = buttonTextColor,
        buttonColor = buttonColor,
        backgroundImage = backgroundImage,
        isBackgroundMultiply = isBackgroundMultiply,
        buttonAction = buttonAction,
        action = action ?: throw Util.missingProperty("action", "action", reader),
        event = event
    )
  }

  public override fun toJson(writer: JsonWriter, value: CarouselItemWidget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written under its name even when it is null, so whether null entries reach
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("background1")
    stringAdapter.toJson(writer, value.background1)
    writer.name("background2")
    stringAdapter.toJson(writer, value.background2)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("textColor")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value.buttonText)
    writer.name("buttonTextColor")
    stringAdapter.toJson(writer, value.buttonTextColor)
    writer.name("buttonColor")
    stringAdapter.toJson(writer, value.buttonColor)
    writer.name("backgroundImage")
    stringAdapter.toJson(writer, value.backgroundImage)
    writer.name("isBackgroundMultiply")
    booleanAdapter.toJson(writer, value.isBackgroundMultiply)
    writer.name("buttonAction")
    stringAdapter.toJson(writer, value.buttonAction)
    writer.name("action")
    titleAdapter.toJson(writer, value.action)
    writer.name("event")
    stringAdapter.toJson(writer, value.event)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CarouselItemWidget").append(')') }
}
