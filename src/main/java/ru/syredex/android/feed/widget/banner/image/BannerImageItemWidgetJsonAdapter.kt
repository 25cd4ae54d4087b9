/*
 * Reads and writes BannerImageItemWidget as a JSON object in which action is required and the
 * other four keys are optional. fromJson matches keys by their index in options, passes
 * backgroundImage to the nested object's adapter, and checks action twice, once for an explicit
 * null and once for a missing key. toJson writes all five names in a fixed order.
 */
package ru.syredex.android.feed.widget.banner.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerImageItemWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerImageItemWidget>() {

    /**
     * Each index here must match its branch in fromJson: 0 is backgroundImage and 4 is event.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundImage",
        "eridText",
        "eridTextColor",
        "action",
        "event"
    )

    private val backgroundImageAdapter: JsonAdapter<BannerImageItemWidget.BackgroundImage?> = moshi.adapter(
        BannerImageItemWidget.BackgroundImage::class.java, emptySet(), "backgroundImage"
    )

    /**
     * Reused for eridTextColor and event as well, since all three are nullable strings.
     */
    private val eridTextAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "eridText"
    )

    /**
     * Kept apart from the nullable string adapter because action must end up non-null.
     */
    private val actionAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "action"
    )

    override fun fromJson(reader: JsonReader): BannerImageItemWidget {
        reader.beginObject()

        var backgroundImage: BannerImageItemWidget.BackgroundImage? = null
        var eridText: String? = null
        var eridTextColor: String? = null
        var action: String? = null
        var event: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundImage = backgroundImageAdapter.fromJson(reader)
                1 -> eridText = eridTextAdapter.fromJson(reader)
                2 -> eridTextColor = eridTextAdapter.fromJson(reader)
                // An explicit JSON null, as in {"action":null}, fails at once with an error that
                // names action and the reader path.
                3 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                4 -> event = eridTextAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and its value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return BannerImageItemWidget(
            backgroundImage = backgroundImage,
            eridText = eridText,
            eridTextColor = eridTextColor,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            event = event
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerImageItemWidget?) {
        // A null widget cannot be written directly; callers need a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundImage")
        // Writing the nested object is left to BackgroundImage's own adapter, which Moshi resolved
        // when this adapter was built.
        backgroundImageAdapter.toJson(writer, value.backgroundImage)
        writer.name("eridText")
        eridTextAdapter.toJson(writer, value.eridText)
        writer.name("eridTextColor")
        eridTextAdapter.toJson(writer, value.eridTextColor)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("event")
        eridTextAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("BannerImageItemWidget").append(')')
        }
    }

}
