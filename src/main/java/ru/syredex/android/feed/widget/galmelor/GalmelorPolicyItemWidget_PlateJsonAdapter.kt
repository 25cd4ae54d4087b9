/*
 * Handles the JSON form of a single policy plate: two WidgetText labels, several string values, an
 * optional nested PlateContent and an event string. fromJson gathers the ten keys into
 * null-initialised locals, routes each through options and builds the Plate at the end. writePlate
 * writes them back in the order of options. Nested content goes to the adapter Moshi resolves for
 * PlateContent, so a plate's whole tree is read in one pass through the reader.
 */
package ru.syredex.android.feed.widget.galmelor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * Converts GalmelorPolicyItemWidget.Plate to and from a JSON object. All ten keys may be absent and
 * then stay null.
 */
class GalmelorPolicyItemWidget_PlateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmelorPolicyItemWidget.Plate>() {

    /**
     * The when in fromJson matches these names by index, so this order and the branch numbers must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "number", "region", "imageTopRight",
        "imageCenter", "backgroundColor", "selectedBackgroundColor",
        "selectedTextColor", "action", "content",
        "eventPlateClicked"
    )

    /**
     * Reads both number and region.
     */
    private val numberAdapter: JsonAdapter<WidgetText?> = moshi.adapter(WidgetText::class.java, emptySet(), "number")
    /**
     * One String adapter covers all seven string keys, from imageTopRight through action and
     * eventPlateClicked.
     */
    private val imageTopRightAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageTopRight")
    /**
     * Resolved once at construction; Moshi must already be able to build an adapter for
     * PlateContent, otherwise this constructor throws.
     */
    private val contentAdapter: JsonAdapter<GalmelorPolicyItemWidget.PlateContent?> = moshi.adapter(
        GalmelorPolicyItemWidget.PlateContent::class.java,
        emptySet(),
        "content"
    )

    /**
     * Delegates without a null check; writePlate handles null.
     */
    override fun toJson(writer: JsonWriter, value: GalmelorPolicyItemWidget.Plate?) {
        writePlate(writer, value)
    }

    override fun fromJson(reader: JsonReader): GalmelorPolicyItemWidget.Plate {
        // Fails on a non-object token, JSON null included, so a Plate is always returned when
        // reading succeeds.
        reader.beginObject()
        var number: WidgetText? = null
        var region: WidgetText? = null
        var imageTopRight: String? = null
        var imageCenter: String? = null
        var backgroundColor: String? = null
        var selectedBackgroundColor: String? = null
        var selectedTextColor: String? = null
        var action: String? = null
        var content: GalmelorPolicyItemWidget.PlateContent? = null
        var eventPlateClicked: String? = null

        while (reader.hasNext()) {
            // An unmatched name stays unconsumed after selectName, hence skipName before
            // skipValue.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> number = numberAdapter.fromJson(reader)
                1 -> region = numberAdapter.fromJson(reader)
                2 -> imageTopRight = imageTopRightAdapter.fromJson(reader)
                3 -> imageCenter = imageTopRightAdapter.fromJson(reader)
                4 -> backgroundColor = imageTopRightAdapter.fromJson(reader)
                5 -> selectedBackgroundColor = imageTopRightAdapter.fromJson(reader)
                6 -> selectedTextColor = imageTopRightAdapter.fromJson(reader)
                7 -> action = imageTopRightAdapter.fromJson(reader)
                // The delegate consumes the whole nested object before the loop moves to the next
                // key.
                8 -> content = contentAdapter.fromJson(reader)
                9 -> eventPlateClicked = imageTopRightAdapter.fromJson(reader)
            }
        }

        // Required so the reader leaves this object; the list adapter reading plates then sees the
        // next element or the end of the array.
        reader.endObject()
        // Ten positional arguments, seven of them String, so a reordering mistake would compile
        // silently.
        return GalmelorPolicyItemWidget.Plate(
            number, region, imageTopRight, imageCenter,
            backgroundColor, selectedBackgroundColor, selectedTextColor,
            action, content, eventPlateClicked
        )
    }

    /**
     * Also callable directly; it behaves the same as toJson.
     */
    fun writePlate(writer: JsonWriter, plate: GalmelorPolicyItemWidget.Plate?) {
        if (plate == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in a fixed order, independent of the order in which they were read.
        writer.beginObject()
        writer.name("number")
        numberAdapter.toJson(writer, plate.number)
        writer.name("region")
        numberAdapter.toJson(writer, plate.region)
        writer.name("imageTopRight")
        imageTopRightAdapter.toJson(writer, plate.imageTopRight)
        writer.name("imageCenter")
        imageTopRightAdapter.toJson(writer, plate.imageCenter)
        writer.name("backgroundColor")
        imageTopRightAdapter.toJson(writer, plate.backgroundColor)
        writer.name("selectedBackgroundColor")
        imageTopRightAdapter.toJson(writer, plate.selectedBackgroundColor)
        writer.name("selectedTextColor")
        imageTopRightAdapter.toJson(writer, plate.selectedTextColor)
        writer.name("action")
        imageTopRightAdapter.toJson(writer, plate.action)
        writer.name("content")
        // A null content goes to the delegate, whose null handling decides what is written.
        contentAdapter.toJson(writer, plate.content)
        writer.name("eventPlateClicked")
        imageTopRightAdapter.toJson(writer, plate.eventPlateClicked)
        writer.endObject()
    }

    /**
     * 49 = 21 for "GeneratedJsonAdapter(" + 27 for "GalmelorPolicyItemWidget.Plate" + 1 for ")".
     */
    override fun toString() = buildString(49) {
        append("GeneratedJsonAdapter(").append("GalmelorPolicyItemWidget.Plate").append(')')
    }
}
