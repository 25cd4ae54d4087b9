/*
 * Decodes and encodes the content shown with a policy plate: several WidgetText labels, an info
 * flag, image strings, a list of policy offers, a button and an event string. fromJson reads keys
 * in any order and uses options to route each one to a shared delegate. It passes the collected
 * nullable values to the PlateContent constructor in one call. writePlateContent emits all eleven
 * keys in the order of options. The delegates come from the Moshi instance at construction, so
 * every nested type must be resolvable then; the offers go through a list adapter to whatever
 * adapter Moshi holds for PolicyOffer.
 */
package ru.syredex.android.feed.widget.galmelor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * Maps GalmelorPolicyItemWidget.PlateContent to and from a JSON object whose eleven keys are all
 * optional. Missing keys stay null.
 */
class GalmelorPolicyItemWidget_PlateContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GalmelorPolicyItemWidget.PlateContent>() {

    /**
     * Branch numbers in fromJson are positions in this list, so a new key is appended here with a
     * matching branch, or every branch after an insertion must be renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "platesComment", "policyNumber", "policyNumberComment",
        "showPolicyInfoIcon", "infoTitle", "infoText",
        "infoImage", "policyOffers", "bigPolicyImage", "button",
        "eventPolicyInfoClicked"
    )

    /**
     * Shared by all five WidgetText keys: platesComment, policyNumber, policyNumberComment,
     * infoTitle and infoText.
     */
    private val platesCommentAdapter: JsonAdapter<WidgetText?> =
        moshi.adapter(WidgetText::class.java, emptySet(), "platesComment")
    /**
     * Boxed Boolean, so a JSON null is accepted and read as null.
     */
    private val showPolicyInfoIconAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showPolicyInfoIcon")
    /**
     * Also reads bigPolicyImage and eventPolicyInfoClicked.
     */
    private val infoImageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "infoImage")
    /**
     * An empty JSON array decodes to an empty list, while a missing key leaves policyOffers null,
     * so callers can tell the two apart.
     */
    private val policyOffersAdapter: JsonAdapter<List<GalmelorPolicyItemWidget.PolicyOffer>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GalmelorPolicyItemWidget.PolicyOffer::class.java),
        emptySet(),
        "policyOffers"
    )
    /**
     * Built from the same Moshi instance as the other delegates; WidgetButton's own adapter
     * decides how the object inside is read.
     */
    private val buttonAdapter: JsonAdapter<WidgetButton?> = moshi.adapter(WidgetButton::class.java, emptySet(), "button")

    /**
     * Passes a null value straight on, so the check in writePlateContent is the only guard on this
     * path.
     */
    override fun toJson(writer: JsonWriter, value: GalmelorPolicyItemWidget.PlateContent?) {
        writePlateContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): GalmelorPolicyItemWidget.PlateContent {
        // A non-object token here, including JSON null, makes the read fail rather than return
        // null.
        reader.beginObject()
        var platesComment: WidgetText? = null
        var policyNumber: WidgetText? = null
        var policyNumberComment: WidgetText? = null
        var showPolicyInfoIcon: Boolean? = null
        var infoTitle: WidgetText? = null
        var infoText: WidgetText? = null
        var infoImage: String? = null
        var policyOffers: List<GalmelorPolicyItemWidget.PolicyOffer>? = null
        var bigPolicyImage: String? = null
        var button: WidgetButton? = null
        var eventPolicyInfoClicked: String? = null

        while (reader.hasNext()) {
            // selectName consumes only a matched name, so the unmatched branch calls skipName
            // first.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> platesComment = platesCommentAdapter.fromJson(reader)
                1 -> policyNumber = platesCommentAdapter.fromJson(reader)
                2 -> policyNumberComment = platesCommentAdapter.fromJson(reader)
                3 -> showPolicyInfoIcon = showPolicyInfoIconAdapter.fromJson(reader)
                4 -> infoTitle = platesCommentAdapter.fromJson(reader)
                5 -> infoText = platesCommentAdapter.fromJson(reader)
                6 -> infoImage = infoImageAdapter.fromJson(reader)
                7 -> policyOffers = policyOffersAdapter.fromJson(reader)
                8 -> bigPolicyImage = infoImageAdapter.fromJson(reader)
                // If a key appears more than once, the last value wins, as for every branch here.
                9 -> button = buttonAdapter.fromJson(reader)
                10 -> eventPolicyInfoClicked = infoImageAdapter.fromJson(reader)
            }
        }

        // Closes the object so the reader stands at the token after it for the enclosing adapter.
        reader.endObject()
        // The arguments are positional and several share a type (five WidgetText, three String),
        // so their order has to track the constructor exactly.
        return GalmelorPolicyItemWidget.PlateContent(
            platesComment, policyNumber, policyNumberComment,
            showPolicyInfoIcon, infoTitle, infoText,
            infoImage, policyOffers, bigPolicyImage,
            button, eventPolicyInfoClicked
        )
    }

    /**
     * Throws before touching the writer, so a null leaves no partial object in the output.
     */
    fun writePlateContent(writer: JsonWriter, content: GalmelorPolicyItemWidget.PlateContent?) {
        if (content == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in the order of options, whatever order they had in the input.
        writer.beginObject()
        writer.name("platesComment")
        platesCommentAdapter.toJson(writer, content.platesComment)
        writer.name("policyNumber")
        platesCommentAdapter.toJson(writer, content.policyNumber)
        writer.name("policyNumberComment")
        platesCommentAdapter.toJson(writer, content.policyNumberComment)
        writer.name("showPolicyInfoIcon")
        showPolicyInfoIconAdapter.toJson(writer, content.showPolicyInfoIcon)
        writer.name("infoTitle")
        platesCommentAdapter.toJson(writer, content.infoTitle)
        writer.name("infoText")
        platesCommentAdapter.toJson(writer, content.infoText)
        writer.name("infoImage")
        infoImageAdapter.toJson(writer, content.infoImage)
        writer.name("policyOffers")
        // An empty list is written as an empty array; a null one goes through the list adapter's
        // null handling.
        policyOffersAdapter.toJson(writer, content.policyOffers)
        writer.name("bigPolicyImage")
        infoImageAdapter.toJson(writer, content.bigPolicyImage)
        writer.name("button")
        buttonAdapter.toJson(writer, content.button)
        writer.name("eventPolicyInfoClicked")
        infoImageAdapter.toJson(writer, content.eventPolicyInfoClicked)
        writer.endObject()
    }

    /**
     * 56 equals 21 for "GeneratedJsonAdapter(", plus 34 for "GalmelorPolicyItemWidget.PlateContent",
     * plus 1 for ")".
     */
    override fun toString() = buildString(56) {
        append("GeneratedJsonAdapter(").append("GalmelorPolicyItemWidget.PlateContent").append(')')
    }
}
