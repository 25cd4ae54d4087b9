/*
 * Converts WidgetButton to and from JSON with Moshi. fromJson matches each key to an index in
 * options and reads the caption through the WidgetText adapter. It reads the three optional
 * strings through one shared String adapter and records in mask0 which optional keys appeared. If
 * all of them appeared, it calls the constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor, which is looked up by reflection once and then cached, so absent fields
 * take their declared defaults.
 */
package ru.syredex.android.feed.widget.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetButtonJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("caption", "color", "action",
      "eventButtonClicked")

  private val captionAdapter: JsonAdapter<WidgetText> =
      moshi.adapter(WidgetText::class.java, emptySet(), "caption")

  private val colorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "color")

  /**
   * Volatile so that a reference cached by one thread is visible to other threads. Two threads may
   * still each perform the lookup once before either stores the result.
   */
  @Volatile
  private var constructorRef: Constructor<WidgetButton>? = null

  override fun fromJson(reader: JsonReader): WidgetButton? {
    var caption: WidgetText? = null
    var color: String? = null
    var action: String? = null
    var eventButtonClicked: String? = null
    // All bits start set. Bits 1, 2 and 3 are cleared when color, action and eventButtonClicked
    // are read, even if the value read is null.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = captionAdapter.fromJson(reader)
          if (value == null) {
            // An explicit JSON null for caption fails here. An absent caption fails later through
            // missingProperty.
            throw Util.unexpectedNull("caption", "caption", reader)
          } else {
            caption = value
          }
        }
        1 -> {
          color = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          action = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          eventButtonClicked = colorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()

    // 0xfffffff1 means bits 1 to 3 were all cleared. For example, JSON with only caption and color
    // leaves mask0 at 0xfffffffd, so the reflective path runs and action and eventButtonClicked
    // receive their null defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      return WidgetButton(caption ?: throw Util.missingProperty("caption", "caption", reader),
          color, action, eventButtonClicked)
    } else {
      val localConstructorRef = this.constructorRef
          ?: WidgetButton::class.java.getDeclaredConstructor(WidgetText::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructorRef.newInstance(
          caption ?: throw Util.missingProperty("caption", "caption", reader),
          color, action, eventButtonClicked, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WidgetButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("caption")
    captionAdapter.toJson(writer, value_.caption)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("action")
    colorAdapter.toJson(writer, value_.action)
    writer.name("eventButtonClicked")
    colorAdapter.toJson(writer, value_.eventButtonClicked)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder("GeneratedJsonAdapter(").append("WidgetButton")
    sb.append(')')
    return sb.toString()
  }
}
