/*
 * Maps one policy offer to JSON and back: an image string, a WidgetText subtitle, a WidgetButton
 * and three more strings. fromJson routes each key through options to a delegate and builds the
 * PolicyOffer from six null-initialised locals. writePolicyOffer writes the same six keys in the
 * order of options.
 */
package ru.syredex.android.feed.widget.galmelor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * Converts GalmelorPolicyItemWidget.PolicyOffer to and from a JSON object with six optional keys.
 */
class GalmelorPolicyItemWidget_PolicyOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmelorPolicyItemWidget.PolicyOffer>() {

    /**
     * Positions in this list are the numbers used in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "titleImage", "subtitle", "button",
        "imageTopRight", "backgroundColor", "action"
    )

    /**
     * Also reused for imageTopRight, backgroundColor and action.
     */
    private val titleImageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titleImage")
    private val subtitleAdapter: JsonAdapter<WidgetText?> = moshi.adapter(WidgetText::class.java, emptySet(), "subtitle")
    private val buttonAdapter: JsonAdapter<WidgetButton?> = moshi.adapter(WidgetButton::class.java, emptySet(), "button")

    /**
     * Null is passed on unchecked; writePolicyOffer throws for it.
     */
    override fun toJson(writer: JsonWriter, value: GalmelorPolicyItemWidget.PolicyOffer?) {
        writePolicyOffer(writer, value)
    }

    override fun fromJson(reader: JsonReader): GalmelorPolicyItemWidget.PolicyOffer {
        // A non-object token, JSON null included, makes beginObject fail.
        reader.beginObject()
        var titleImage: String? = null
        var subtitle: WidgetText? = null
        var button: WidgetButton? = null
        var imageTopRight: String? = null
        var backgroundColor: String? = null
        var action: String? = null

        while (reader.hasNext()) {
            // selectName consumes only names it matches, so the unmatched branch skips the name
            // itself.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> titleImage = titleImageAdapter.fromJson(reader)
                1 -> subtitle = subtitleAdapter.fromJson(reader)
                // A repeated key is decoded again and overwrites the earlier value.
                2 -> button = buttonAdapter.fromJson(reader)
                3 -> imageTopRight = titleImageAdapter.fromJson(reader)
                4 -> backgroundColor = titleImageAdapter.fromJson(reader)
                5 -> action = titleImageAdapter.fromJson(reader)
            }
        }

        // Must run after the loop so the reader leaves this object.
        reader.endObject()
        // The arguments are positional, four of them String, so they must follow the constructor's
        // parameter order.
        return GalmelorPolicyItemWidget.PolicyOffer(
            titleImage, subtitle, button, imageTopRight, backgroundColor, action
        )
    }

    /**
     * A null offer throws before anything is written.
     */
    fun writePolicyOffer(writer: JsonWriter, offer: GalmelorPolicyItemWidget.PolicyOffer?) {
        if (offer == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // These calls fix the output key order, not the input.
        writer.beginObject()
        writer.name("titleImage")
        titleImageAdapter.toJson(writer, offer.titleImage)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, offer.subtitle)
        writer.name("button")
        buttonAdapter.toJson(writer, offer.button)
        writer.name("imageTopRight")
        titleImageAdapter.toJson(writer, offer.imageTopRight)
        writer.name("backgroundColor")
        titleImageAdapter.toJson(writer, offer.backgroundColor)
        writer.name("action")
        titleImageAdapter.toJson(writer, offer.action)
        writer.endObject()
    }

    /**
     * 55 = 21 for "GeneratedJsonAdapter(" + 33 for "GalmelorPolicyItemWidget.PolicyOffer" + 1 for
     * ")".
     */
    override fun toString() = buildString(55) {
        append("GeneratedJsonAdapter(").append("GalmelorPolicyItemWidget.PolicyOffer").append(')')
    }
}
