/*
 * Reads and writes BannerSlimItemWidget as a JSON object with Moshi. fromJson matches each key to
 * an index through options, decodes its value with that field's adapter, skips unknown keys, and
 * builds the widget once the object closes. toJson writes all eight keys in a fixed order and
 * hands nullable values to their adapters. action has its own String adapter and is the only field
 * rejected when null or missing.
 */
package ru.syredex.android.feed.widget.banner.slim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.feed.widget.base.WidgetText

internal class BannerSlimItemWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<BannerSlimItemWidget>() {
    /**
     * The order of these keys sets the indices that selectName returns. title is 0 and shadow is
     * 7, so the when branches in fromJson must follow any reordering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "imageLeft",
        "iconRight", "background", "action", "event", "shadow")

    private val widgetTextAdapter: JsonAdapter<WidgetText?> = moshi.adapter(WidgetText::class.java,
        emptySet(), "title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "imageLeft")

    private val backgroundAdapter: JsonAdapter<BannerSlimItemWidget.Background?> =
        moshi.adapter(BannerSlimItemWidget.Background::class.java, emptySet(), "background")

    private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "action")

    private val shadowAdapter: JsonAdapter<BannerSlimItemWidget.Shadow?> =
        moshi.adapter(BannerSlimItemWidget.Shadow::class.java, emptySet(), "shadow")

    override fun toJson(writer: JsonWriter, value: BannerSlimItemWidget?) {
        if (value == null) {
            // A null widget throws instead of being written as JSON null. Callers that need nulls
            // must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        widgetTextAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        widgetTextAdapter.toJson(writer, value.subtitle)
        writer.name("imageLeft")
        stringAdapter.toJson(writer, value.imageLeft)
        writer.name("iconRight")
        stringAdapter.toJson(writer, value.iconRight)
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("shadow")
        shadowAdapter.toJson(writer, value.shadow)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BannerSlimItemWidget {
        var title: WidgetText? = null
        var subtitle: WidgetText? = null
        var imageLeft: String? = null
        var iconRight: String? = null
        var background: BannerSlimItemWidget.Background? = null
        var action: String? = null
        var event: String? = null
        var shadow: BannerSlimItemWidget.Shadow? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options yields -1, so {"foo":1} skips both the name and its value.
            // When a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> title = widgetTextAdapter.fromJson(reader)
                1 -> subtitle = widgetTextAdapter.fromJson(reader)
                2 -> imageLeft = stringAdapter.fromJson(reader)
                3 -> iconRight = stringAdapter.fromJson(reader)
                4 -> background = backgroundAdapter.fromJson(reader)
                // An explicit "action": null fails here at once, and the error names the property
                // and the reader's path.
                5 -> action = actionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                6 -> event = stringAdapter.fromJson(reader)
                7 -> shadow = shadowAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The loop cannot tell when the action key never appeared at all, so this check catches
        // that case after the object closes.
        if (action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        return BannerSlimItemWidget(title, subtitle, imageLeft, iconRight, background, action,
                event, shadow)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerSlimItemWidget)"
    }
}
