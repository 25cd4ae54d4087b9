/*
 * Reads and writes CustomPopup as a JSON object with six keys, handing each value to an adapter
 * taken from the given Moshi. fromJson records in the bitmask mask0 which defaulted parameters
 * arrived. When all five did, it calls the constructor directly. Otherwise it calls Kotlin's
 * default-arguments constructor, which is looked up by reflection once and then cached. toJson
 * writes the six names in a fixed order.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class CustomPopupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomPopup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "closeIconColor",
      "backgroundColor", "title", "titleColor", "items")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by closeIconColor, backgroundColor and titleColor, all of which accept an explicit JSON
   * null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "closeIconColor")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val itemsAdapter: JsonAdapter<List<BasePopupItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BasePopupItem::class.java),
      emptySet(), "items")

  @Volatile
  private var cachedConstructor: Constructor<CustomPopup>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CustomPopup").append(')') }

  override fun fromJson(reader: JsonReader): CustomPopup {
    var id: Long? = 0L
    var closeIconColor: String? = null
    var backgroundColor: String? = null
    var title: String? = null
    var titleColor: String? = null
    var items: List<BasePopupItem>? = null
    // Starts with every bit set, and each of the five defaulted keys clears its own bit when read
    // (id 0x1, closeIconColor 0x2, backgroundColor 0x4, title 0x8, titleColor 0x10), so a bit
    // still set later means that parameter takes its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = idAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            closeIconColor = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            backgroundColor = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            title = titleAdapter.fromJson(reader)
            if (title == null) {
                throw Util.unexpectedNull("title", "title", reader)
            }
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            titleColor = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            // items has no default, so it clears no mask bit; an explicit null fails here, and an
            // absent key fails after the loop.
            items = itemsAdapter.fromJson(reader)
            if (items == null) {
                throw Util.unexpectedNull("items", "items", reader)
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
    // 0xffffffe0 is -1 with the low five bits cleared, so every defaulted key was read, and id!!
    // and the title cast cannot fail because both were checked non-null when read.
    if (mask0 == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CustomPopup(
        id = id!!,
        closeIconColor = closeIconColor,
        backgroundColor = backgroundColor,
        title = title as String,
        titleColor = titleColor,
        items = items ?: throw Util.missingProperty("items", "items", reader)
      )
    }
    // Example: a body with only title and items leaves mask0 = 0xfffffff7, so this path runs and
    // the constructor takes id, closeIconColor, backgroundColor and titleColor from their
    // defaults, ignoring the placeholder 0L and the nulls passed for those set bits.
    val localConstructor = this.cachedConstructor ?:
        CustomPopup::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.cachedConstructor = it }
    return localConstructor.newInstance(
      id,
      closeIconColor,
      backgroundColor,
      title,
      titleColor,
      items ?: throw Util.missingProperty("items", "items", reader),
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomPopup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("closeIconColor")
    stringAdapter.toJson(writer, value_.closeIconColor)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("titleColor")
    stringAdapter.toJson(writer, value_.titleColor)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
