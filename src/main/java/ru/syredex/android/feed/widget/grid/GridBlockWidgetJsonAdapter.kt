/*
 * Reads and writes GridBlockWidget as a JSON object with six known keys. The constructor gets two
 * String adapters and an adapter for List<BackgroundWidget> from the Moshi instance. fromJson
 * holds each field in a local until endObject and then enforces the required title and items.
 * toJson writes all six keys back in the same order.
 */
package ru.syredex.android.feed.widget.grid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import ru.syredex.android.feed.widget.base.BackgroundWidget

internal class GridBlockWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<GridBlockWidget>() {
  /**
   * The index of each name is what selectName returns, so this list must stay in step with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background1", "background2",
      "title", "subtitle", "textColor", "items")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "background1")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * This adapter comes from the Moshi instance, so how each BackgroundWidget child is recognised
   * depends on the adapter that instance supplies for BackgroundWidget.
   */
  private val itemsAdapter: JsonAdapter<List<BackgroundWidget>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BackgroundWidget::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): GridBlockWidget {
    var background1: String? = null
    var background2: String? = null
    var title: String? = null
    var subtitle: String? = null
    var textColor: String? = null
    var items: List<BackgroundWidget>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> background1 = stringAdapter.fromJson(reader)
        1 -> background2 = stringAdapter.fromJson(reader)
        2 -> title = titleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        3 -> subtitle = stringAdapter.fromJson(reader)
        4 -> textColor = stringAdapter.fromJson(reader)
        // items must be a non-null array: {"items":null} fails here, a missing items key fails
        // when the widget is built, and an empty array [] is accepted.
        5 -> items = itemsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GridBlockWidget(
        background1 = background1,
        background2 = background2,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        textColor = textColor,
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GridBlockWidget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("items")
    // Child widgets are written through the same list adapter that fromJson uses to read them.
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GridBlockWidget").append(')') }
}
