/*
 * Converts IconPopupItem to and from a JSON object with the keys url, iconColor, id and position.
 * fromJson tracks in mask0 which of the two defaulted constructor parameters were present. It
 * builds the item directly when both were and through Kotlin's default-arguments constructor
 * otherwise. On either path it then assigns id and position to the inherited properties.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class IconPopupItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IconPopupItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "iconColor", "id",
      "position")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val iconColorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconColor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Looked up by reflection the first time a defaulted key is missing, and reused afterwards.
   */
  @Volatile
  private var cachedConstructor: Constructor<IconPopupItem>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("IconPopupItem").append(')') }

  override fun fromJson(reader: JsonReader): IconPopupItem {
    var url: String? = null
    var iconColor: String? = null
    var id: Int? = null
    var position: Int? = null
    // Bit 0x1 clears when url is read and 0x2 when iconColor is read; a bit still set means that
    // parameter takes its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            url = urlAdapter.fromJson(reader)
            // url has a default, but an explicit JSON null is still rejected; an explicit null
            // iconColor is accepted and counts as present.
            if (url == null) {
                throw Util.unexpectedNull("url", "url", reader)
            }
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            iconColor = iconColorAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            id = intAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        3 -> {
            position = intAdapter.fromJson(reader)
            if (position == null) {
                throw Util.unexpectedNull("position", "position", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared; e.g. {"url":"a"} leaves 0xfffffffe and takes the
    // reflective path, where iconColor falls back to its default of null.
    if (mask0 == 0xfffffffc.toInt()) {
      return IconPopupItem(
        url = url as String,
        iconColor = iconColor
      ).apply {
        this.id = id ?: this.id
        this.position = position ?: this.position
      }
    }
    val localConstructor = this.cachedConstructor ?:
        IconPopupItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.cachedConstructor = it }
    return localConstructor.newInstance(
      url,
      iconColor,
      mask0,
      null
    ).apply {
          // Repeated on this path because the default-arguments constructor does not take id or
          // position either; absent keys keep the values set during construction.
          this.id = id ?: this.id
          this.position = position ?: this.position
        }
  }

  override fun toJson(writer: JsonWriter, value_: IconPopupItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("iconColor")
    iconColorAdapter.toJson(writer, value_.iconColor)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
