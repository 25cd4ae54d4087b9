/*
 * Reads and writes BannerGalmelorItemWidget as a JSON object field by field, without reflection.
 * fromJson walks the object once, matches each key against a fixed name table and stores its
 * string in a local, then builds the widget after endObject. toJson writes the same twenty keys in
 * table order. A single String adapter, taken from Moshi at construction, serves every field. The
 * name table and the when branches must agree index by index.
 */
package ru.syredex.android.feed.widget.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerGalmelorItemWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<BannerGalmelorItemWidget>() {
    /**
     * selectName returns a key's position in this list, so 0 is imageTopLeft and 19 is event.
     * Inserting or reordering a name shifts every later index, and the when below must change to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageTopLeft",
            "badgeFirstText", "badgeSecondText", "badgesTextColor", "badgesBackgroundColor",
            "titleText", "titleTextColor", "subtitleText", "subtitleTextColor",
            "backgroundFirstColor", "backgroundSecondColor", "buttonsTextColor",
            "buttonsBackgroundColor", "buttonFirstText", "buttonSecondText", "buttonFirstAction",
            "buttonSecondAction", "backgroundImage", "bannerAction", "event")

    /**
     * Every field is String?, so this one adapter handles all of them, and Moshi's built-in String
     * adapter turns a JSON null into null. The field name passed here does not restrict its use to
     * imageTopLeft.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "imageTopLeft")

    override fun fromJson(reader: JsonReader): BannerGalmelorItemWidget {
        // Each local starts as null, so any key absent from the JSON leaves its property null.
        var imageTopLeft: String? = null

        var badgeFirstText: String? = null

        var badgeSecondText: String? = null

        var badgesTextColor: String? = null

        var badgesBackgroundColor: String? = null

        var titleText: String? = null

        var titleTextColor: String? = null

        var subtitleText: String? = null

        var subtitleTextColor: String? = null

        var backgroundFirstColor: String? = null

        var backgroundSecondColor: String? = null

        var buttonsTextColor: String? = null

        var buttonsBackgroundColor: String? = null

        var buttonFirstText: String? = null

        var buttonSecondText: String? = null

        var buttonFirstAction: String? = null

        var buttonSecondAction: String? = null

        var backgroundImage: String? = null

        var bannerAction: String? = null

        var event: String? = null

        // beginObject throws unless the next token opens an object, so a top-level array, string
        // or null fails rather than producing an empty widget.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, because each branch simply reassigns.
            when (reader.selectName(options)) {
                0 -> imageTopLeft = stringAdapter.fromJson(reader)
                1 -> badgeFirstText = stringAdapter.fromJson(reader)
                2 -> badgeSecondText = stringAdapter.fromJson(reader)
                3 -> badgesTextColor = stringAdapter.fromJson(reader)
                4 -> badgesBackgroundColor = stringAdapter.fromJson(reader)
                5 -> titleText = stringAdapter.fromJson(reader)
                6 -> titleTextColor = stringAdapter.fromJson(reader)
                7 -> subtitleText = stringAdapter.fromJson(reader)
                8 -> subtitleTextColor = stringAdapter.fromJson(reader)
                9 -> backgroundFirstColor = stringAdapter.fromJson(reader)
                10 -> backgroundSecondColor = stringAdapter.fromJson(reader)
                11 -> buttonsTextColor = stringAdapter.fromJson(reader)
                12 -> buttonsBackgroundColor = stringAdapter.fromJson(reader)
                13 -> buttonFirstText = stringAdapter.fromJson(reader)
                14 -> buttonSecondText = stringAdapter.fromJson(reader)
                15 -> buttonFirstAction = stringAdapter.fromJson(reader)
                16 -> buttonSecondAction = stringAdapter.fromJson(reader)
                17 -> backgroundImage = stringAdapter.fromJson(reader)
                18 -> bannerAction = stringAdapter.fromJson(reader)
                19 -> event = stringAdapter.fromJson(reader)
                -1 -> {
                    // A -1 leaves the unmatched name unread, so skipName must consume it before
                    // skipValue discards the value, even a nested object. Unknown keys are
                    // therefore ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, which matters when
        // the widget sits inside a list.
        reader.endObject()
        // Named arguments bind each local to its property, and colour strings stay unparsed until
        // toItem.
        return BannerGalmelorItemWidget(
                imageTopLeft = imageTopLeft,
                badgeFirstText = badgeFirstText,
                badgeSecondText = badgeSecondText,
                badgesTextColor = badgesTextColor,
                badgesBackgroundColor = badgesBackgroundColor,
                titleText = titleText,
                titleTextColor = titleTextColor,
                subtitleText = subtitleText,
                subtitleTextColor = subtitleTextColor,
                backgroundFirstColor = backgroundFirstColor,
                backgroundSecondColor = backgroundSecondColor,
                buttonsTextColor = buttonsTextColor,
                buttonsBackgroundColor = buttonsBackgroundColor,
                buttonFirstText = buttonFirstText,
                buttonSecondText = buttonSecondText,
                buttonFirstAction = buttonFirstAction,
                buttonSecondAction = buttonSecondAction,
                backgroundImage = backgroundImage,
                bannerAction = bannerAction,
                event = event)
    }

    override fun toJson(writer: JsonWriter, value: BannerGalmelorItemWidget?) {
        // A null widget is rejected rather than written as JSON null; callers that need null
        // output wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // By default a JsonWriter has serializeNulls off, and then a null value drops its name as
        // well, so null fields are absent from the output. With serializeNulls on, they appear as
        // null.
        writer.beginObject()
        writer.name("imageTopLeft")
        stringAdapter.toJson(writer, value.imageTopLeft)

        writer.name("badgeFirstText")
        stringAdapter.toJson(writer, value.badgeFirstText)

        writer.name("badgeSecondText")
        stringAdapter.toJson(writer, value.badgeSecondText)

        writer.name("badgesTextColor")
        stringAdapter.toJson(writer, value.badgesTextColor)

        writer.name("badgesBackgroundColor")
        stringAdapter.toJson(writer, value.badgesBackgroundColor)

        writer.name("titleText")
        stringAdapter.toJson(writer, value.titleText)

        writer.name("titleTextColor")
        stringAdapter.toJson(writer, value.titleTextColor)

        writer.name("subtitleText")
        stringAdapter.toJson(writer, value.subtitleText)

        writer.name("subtitleTextColor")
        stringAdapter.toJson(writer, value.subtitleTextColor)

        writer.name("backgroundFirstColor")
        stringAdapter.toJson(writer, value.backgroundFirstColor)

        writer.name("backgroundSecondColor")
        stringAdapter.toJson(writer, value.backgroundSecondColor)

        writer.name("buttonsTextColor")
        stringAdapter.toJson(writer, value.buttonsTextColor)

        writer.name("buttonsBackgroundColor")
        stringAdapter.toJson(writer, value.buttonsBackgroundColor)

        writer.name("buttonFirstText")
        stringAdapter.toJson(writer, value.buttonFirstText)

        writer.name("buttonSecondText")
        stringAdapter.toJson(writer, value.buttonSecondText)

        writer.name("buttonFirstAction")
        stringAdapter.toJson(writer, value.buttonFirstAction)

        writer.name("buttonSecondAction")
        stringAdapter.toJson(writer, value.buttonSecondAction)

        writer.name("backgroundImage")
        stringAdapter.toJson(writer, value.backgroundImage)

        writer.name("bannerAction")
        stringAdapter.toJson(writer, value.bannerAction)

        writer.name("event")
        stringAdapter.toJson(writer, value.event)

        // Every property is written under the key fromJson reads, so a round trip gives back an
        // equal data class value.
        writer.endObject()
    }

    /**
     * 43 is the exact length of the result: "GeneratedJsonAdapter(" (21) + "BannerGalmelorItemWidget"
     * (21) + ")" (1).
     */
    override fun toString(): String = StringBuilder(43).run {
        // The text is fixed, so every instance prints the same label whatever Moshi built it.
        append("GeneratedJsonAdapter(").append("BannerGalmelorItemWidget").append(')').toString()
    }
}
