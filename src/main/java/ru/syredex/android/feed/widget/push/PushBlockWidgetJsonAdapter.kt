/*
 * Writes a PushBlockWidget as an object holding one items array and reads it back. Each list
 * element is handed to whatever adapter the supplied Moshi instance has for BackgroundWidget.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.feed.widget.base.BackgroundWidget

/**
 * JsonAdapter for [PushBlockWidget].
 */
class PushBlockWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<PushBlockWidget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * This lookup runs once, in the constructor, so the Moshi instance must already be able to
   * handle BackgroundWidget when this adapter is created.
   */
  private val itemsAdapter: JsonAdapter<List<BackgroundWidget>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BackgroundWidget::class.java),
      emptySet(), "items")

  override fun toJson(writer: JsonWriter, value: PushBlockWidget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PushBlockWidget {
    var itemsVo: List<BackgroundWidget>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only the items key is consumed. A null array fails immediately, and a second items key
        // replaces the first list.
        0 -> itemsVo = itemsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If items never appeared, construction fails with a missing-property error, thrown after the
    // closing brace has been consumed.
    return PushBlockWidget(
        items = itemsVo ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(PushBlockWidget)"
}
