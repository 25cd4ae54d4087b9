/*
 * Reads and writes BannerWidgetByScreenResponse as JSON by hand. The widget value is delegated to
 * Moshi's adapter for BannerSlimItemWidget. fromJson records in a bit mask whether "widget"
 * appeared, and that mask decides how the object is built. When the key was seen, the primary
 * constructor is used. Otherwise a reflected default-applying constructor is looked up, cached and
 * used.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import ru.syredex.android.feed.widget.banner.slim.BannerSlimItemWidget

class BannerWidgetByScreenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BannerWidgetByScreenResponse>() {
  /**
   * The index of each name here is the branch number returned by selectName below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("widget")

  private val widgetAdapter: JsonAdapter<BannerSlimItemWidget?> =
      moshi.adapter(BannerSlimItemWidget::class.java, emptySet(), "widget")

  // Cached synthetic constructor that applies default values
  @Volatile
  private var cachedConstructor: Constructor<BannerWidgetByScreenResponse>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("BannerWidgetByScreenResponse").append(')') }

  override fun fromJson(reader: JsonReader): BannerWidgetByScreenResponse {
    var widget: BannerSlimItemWidget? = null
    // Every bit starts set, meaning "use the default"; bit 0 is cleared once "widget" is read.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // There is no null check because the property is nullable, so {"widget": null} still
          // counts as present and clears bit 0.
          widget = widgetAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // For {"widget": {...}} or {"widget": null}, the mask is -2 and the constructor is called
    // directly; for {}, the mask stays -1 and the default path runs.
    if (_mask0 == 0xfffffffe.toInt()) {
      // All parameters present
      return BannerWidgetByScreenResponse(
        widget = widget
      )
    } else {
      // The constructor is found by reflection only when the cache is empty, then stored for later
      // calls; the parameter types must match the class's synthetic defaults constructor.
      val localConstructor: Constructor<BannerWidgetByScreenResponse> =
          this.cachedConstructor ?: BannerWidgetByScreenResponse::class.java.getDeclaredConstructor(
              BannerSlimItemWidget::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      // The mask's set bit 0 tells the synthetic constructor to ignore the passed widget and apply
      // the declared default of null.
      return localConstructor.newInstance(
          widget,
          _mask0,
          null
      )
    }
  }

  /**
   * Writing requires a non-null response; only the widget inside may be null.
   */
  override fun toJson(writer: JsonWriter, value: BannerWidgetByScreenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widget")
    widgetAdapter.toJson(writer, value.widget)
    writer.endObject()
  }
}
