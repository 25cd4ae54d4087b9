/*
 * Moshi JSON adapter for BannerItemWidget. fromJson reads one object into per-field locals and
 * only then builds the widget, while toJson writes every field back in a fixed order. Both
 * directions share three delegate adapters taken from the Moshi instance at construction: one for
 * nullable strings, one for strings that must not be null, and one for nullable booleans. The
 * options table fixes the index each key maps to in fromJson, so its order and the when branches
 * must change together.
 */
package ru.syredex.android.feed.widget.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BannerItemWidgetJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BannerItemWidget>() {
  /**
   * Key order here sets the indices that selectName returns. For example, "isBackgroundMultiply"
   * is the sixteenth entry, so it arrives as 15 and lands in the booleanAdapter branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background1", "background2",
      "title", "subtitle", "textColor", "closeColor", "mainButtonText", "mainButtonTextColor",
      "mainButtonColor", "secondaryButtonText", "secondaryButtonTextColor", "secondaryButtonColor",
      "eridText", "eridTextColor", "backgroundImage", "isBackgroundMultiply", "mainButtonAction",
      "secondaryButtonAction", "action", "event")

  /**
   * Shared by all seventeen nullable string fields, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "background1")

  /**
   * Same String type, but held as non-null. It is used only for title and action, and fromJson
   * turns a null result from it into an error.
   */
  private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null reads as null rather than failing as
   * the primitive boolean adapter would.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isBackgroundMultiply")

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): BannerItemWidget {
    // Every local starts as null, so a key missing from the input leaves null behind. Title and
    // action are checked for this only after the loop.
    var background1: String? = null
    var background2: String? = null
    var title: String? = null
    var subtitle: String? = null
    var textColor: String? = null
    var closeColor: String? = null
    var mainButtonText: String? = null
    var mainButtonTextColor: String? = null
    var mainButtonColor: String? = null
    var secondaryButtonText: String? = null
    var secondaryButtonTextColor: String? = null
    var secondaryButtonColor: String? = null
    var eridText: String? = null
    var eridTextColor: String? = null
    var backgroundImage: String? = null
    var isBackgroundMultiply: Boolean? = null
    var mainButtonAction: String? = null
    var secondaryButtonAction: String? = null
    var action: String? = null
    var event: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        // A repeated key simply overwrites the local, so the last occurrence in the object wins.
        0 -> background1 = stringAdapter.fromJson(reader)
        1 -> background2 = stringAdapter.fromJson(reader)
        // An explicit JSON null for title fails here at once through Util.unexpectedNull. A title
        // that is absent altogether is caught later, at construction.
        2 -> title = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        3 -> subtitle = stringAdapter.fromJson(reader)
        4 -> textColor = stringAdapter.fromJson(reader)
        5 -> closeColor = stringAdapter.fromJson(reader)
        6 -> mainButtonText = stringAdapter.fromJson(reader)
        7 -> mainButtonTextColor = stringAdapter.fromJson(reader)
        8 -> mainButtonColor = stringAdapter.fromJson(reader)
        9 -> secondaryButtonText = stringAdapter.fromJson(reader)
        10 -> secondaryButtonTextColor = stringAdapter.fromJson(reader)
        11 -> secondaryButtonColor = stringAdapter.fromJson(reader)
        12 -> eridText = stringAdapter.fromJson(reader)
        13 -> eridTextColor = stringAdapter.fromJson(reader)
        14 -> backgroundImage = stringAdapter.fromJson(reader)
        15 -> isBackgroundMultiply = booleanAdapter.fromJson(reader)
        16 -> mainButtonAction = stringAdapter.fromJson(reader)
        17 -> secondaryButtonAction = stringAdapter.fromJson(reader)
        18 -> action = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        19 -> event = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after endObject. A missing title or action therefore throws
    // Util.missingProperty with the reader already past the whole object.
    return BannerItemWidget(
        background1 = background1,
        background2 = background2,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        textColor = textColor,
        closeColor = closeColor,
        mainButtonText = mainButtonText,
        mainButtonTextColor = mainButtonTextColor,
        mainButtonColor = mainButtonColor,
        secondaryButtonText = secondaryButtonText,
        secondaryButtonTextColor = secondaryButtonTextColor,
        secondaryButtonColor = secondaryButtonColor,
        eridText = eridText,
        eridTextColor = eridTextColor,
        backgroundImage = backgroundImage,
        isBackgroundMultiply = isBackgroundMultiply,
        mainButtonAction = mainButtonAction,
        secondaryButtonAction = secondaryButtonAction,
        action = action ?: throw Util.missingProperty("action", "action", reader),
        event = event
    )
  }

  /**
   * Writes all twenty keys, including those whose values are null. Whether such a null is emitted
   * as JSON null or left out depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: BannerItemWidget?) {
    // Only a null widget as a whole is rejected here; null fields inside it are passed on to their
    // adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background1")
    stringAdapter.toJson(writer, value.background1)
    writer.name("background2")
    stringAdapter.toJson(writer, value.background2)
    writer.name("title")
    requiredStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("textColor")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("closeColor")
    stringAdapter.toJson(writer, value.closeColor)
    writer.name("mainButtonText")
    stringAdapter.toJson(writer, value.mainButtonText)
    writer.name("mainButtonTextColor")
    stringAdapter.toJson(writer, value.mainButtonTextColor)
    writer.name("mainButtonColor")
    stringAdapter.toJson(writer, value.mainButtonColor)
    writer.name("secondaryButtonText")
    stringAdapter.toJson(writer, value.secondaryButtonText)
    writer.name("secondaryButtonTextColor")
    stringAdapter.toJson(writer, value.secondaryButtonTextColor)
    writer.name("secondaryButtonColor")
    stringAdapter.toJson(writer, value.secondaryButtonColor)
    writer.name("eridText")
    stringAdapter.toJson(writer, value.eridText)
    writer.name("eridTextColor")
    stringAdapter.toJson(writer, value.eridTextColor)
    writer.name("backgroundImage")
    stringAdapter.toJson(writer, value.backgroundImage)
    writer.name("isBackgroundMultiply")
    booleanAdapter.toJson(writer, value.isBackgroundMultiply)
    writer.name("mainButtonAction")
    stringAdapter.toJson(writer, value.mainButtonAction)
    writer.name("secondaryButtonAction")
    stringAdapter.toJson(writer, value.secondaryButtonAction)
    writer.name("action")
    requiredStringAdapter.toJson(writer, value.action)
    writer.name("event")
    stringAdapter.toJson(writer, value.event)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 16 for "BannerItemWidget", and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BannerItemWidget").append(')') }
}
