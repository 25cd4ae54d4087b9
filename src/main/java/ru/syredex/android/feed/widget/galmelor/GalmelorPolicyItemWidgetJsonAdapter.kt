/*
 * Turns a GalmelorPolicyItemWidget into a JSON object and back. Each property is handed to a
 * delegate adapter that the Moshi instance supplies when this class is built. fromJson walks the
 * keys in whatever order they arrive and matches each against options. It stores each decoded
 * value in a local that starts as null, then passes all eleven to the constructor in a fixed
 * order. writeWidget, reached through toJson, emits the same eleven keys in the order of options.
 * Keys of the same type share one delegate.
 */
package ru.syredex.android.feed.widget.galmelor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * Reads and writes GalmelorPolicyItemWidget as a JSON object. Every key is optional, and an absent
 * key leaves its property null.
 */
class GalmelorPolicyItemWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmelorPolicyItemWidget>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * exact order; inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "secondTitle", "imageTopLeft", "plates", "backgroundColor",
        "showSettingsIcon", "showCloseWidgetIcon", "showAddCarPolicyIcon",
        "eventCloseWidgetClicked", "eventWidgetShown", "event"
    )

    /**
     * Used for both title and secondTitle; the name given to the lookup does not limit which keys
     * it serves.
     */
    private val titleAdapter: JsonAdapter<WidgetText?> = moshi.adapter(WidgetText::class.java, emptySet(), "title")
    /**
     * Serves every String property, including backgroundColor and the three event keys, not only
     * imageTopLeft.
     */
    private val imageTopLeftAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageTopLeft")
    /**
     * A parameterized type, so Moshi builds a list adapter that decodes each array element with
     * the adapter it has for Plate.
     */
    private val platesAdapter: JsonAdapter<List<GalmelorPolicyItemWidget.Plate>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GalmelorPolicyItemWidget.Plate::class.java),
        emptySet(),
        "plates"
    )
    /**
     * The boxed Boolean class makes Moshi return its null-tolerant Boolean adapter, so a JSON null
     * reads as null rather than failing; all three show flags share it.
     */
    private val showSettingsIconAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showSettingsIcon")

    /**
     * Has no null handling of its own; a null value reaches writeWidget and throws there.
     */
    override fun toJson(writer: JsonWriter, value: GalmelorPolicyItemWidget?) {
        writeWidget(writer, value)
    }

    override fun fromJson(reader: JsonReader): GalmelorPolicyItemWidget {
        // Fails if the next token is not an object start, including a JSON null, so this adapter
        // never returns null.
        reader.beginObject()
        var title: WidgetText? = null
        var secondTitle: WidgetText? = null
        var imageTopLeft: String? = null
        var plates: List<GalmelorPolicyItemWidget.Plate>? = null
        var backgroundColor: String? = null
        var showSettingsIcon: Boolean? = null
        var showCloseWidgetIcon: Boolean? = null
        var showAddCarPolicyIcon: Boolean? = null
        var eventCloseWidgetClicked: String? = null
        var eventWidgetShown: String? = null
        var event: String? = null

        // A repeated key is decoded again, and its later value replaces the earlier one.
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an entry, which is why the
            // unmatched branch must skip the name before skipping the value.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = titleAdapter.fromJson(reader)
                1 -> secondTitle = titleAdapter.fromJson(reader)
                2 -> imageTopLeft = imageTopLeftAdapter.fromJson(reader)
                3 -> plates = platesAdapter.fromJson(reader)
                // backgroundColor is read as a plain string; no format is checked here.
                4 -> backgroundColor = imageTopLeftAdapter.fromJson(reader)
                5 -> showSettingsIcon = showSettingsIconAdapter.fromJson(reader)
                6 -> showCloseWidgetIcon = showSettingsIconAdapter.fromJson(reader)
                7 -> showAddCarPolicyIcon = showSettingsIconAdapter.fromJson(reader)
                8 -> eventCloseWidgetClicked = imageTopLeftAdapter.fromJson(reader)
                9 -> eventWidgetShown = imageTopLeftAdapter.fromJson(reader)
                10 -> event = imageTopLeftAdapter.fromJson(reader)
            }
        }

        // Must follow the loop so the reader leaves this object and the caller continues at the
        // next token.
        reader.endObject()
        // The arguments are positional and all nullable, so their order must match the
        // constructor's parameters; a swapped pair of same-typed values would still compile.
        return GalmelorPolicyItemWidget(
            title, secondTitle, imageTopLeft, plates,
            backgroundColor, showSettingsIcon, showCloseWidgetIcon,
            showAddCarPolicyIcon, eventCloseWidgetClicked, eventWidgetShown,
            event
        )
    }

    /**
     * Public, so callers can write a widget without going through toJson; both paths share the
     * null check below.
     */
    fun writeWidget(writer: JsonWriter, widget: GalmelorPolicyItemWidget?) {
        if (widget == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, even when its value is null. For the String and
        // Boolean properties a null goes out through the writer's null handling, so whether the
        // key appears then depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, widget.title)
        writer.name("secondTitle")
        titleAdapter.toJson(writer, widget.secondTitle)
        writer.name("imageTopLeft")
        imageTopLeftAdapter.toJson(writer, widget.imageTopLeft)
        writer.name("plates")
        platesAdapter.toJson(writer, widget.plates)
        writer.name("backgroundColor")
        imageTopLeftAdapter.toJson(writer, widget.backgroundColor)
        writer.name("showSettingsIcon")
        showSettingsIconAdapter.toJson(writer, widget.showSettingsIcon)
        writer.name("showCloseWidgetIcon")
        showSettingsIconAdapter.toJson(writer, widget.showCloseWidgetIcon)
        writer.name("showAddCarPolicyIcon")
        showSettingsIconAdapter.toJson(writer, widget.showAddCarPolicyIcon)
        writer.name("eventCloseWidgetClicked")
        imageTopLeftAdapter.toJson(writer, widget.eventCloseWidgetClicked)
        writer.name("eventWidgetShown")
        imageTopLeftAdapter.toJson(writer, widget.eventWidgetShown)
        writer.name("event")
        imageTopLeftAdapter.toJson(writer, widget.event)
        writer.endObject()
    }

    /**
     * The number only sets the builder's starting capacity; the text is appended in full whatever
     * its length.
     */
    override fun toString() = buildString(43) {
        append("GeneratedJsonAdapter(").append("GalmelorPolicyItemWidget").append(')')
    }
}
