/*
 * Converts FullscreenStory to and from a JSON object with eight keys. toJson writes every key in a
 * fixed order. fromJson accepts keys in any order, skips unknown ones and treats every missing key
 * as null. All constructor parameters are nullable and have no defaults, so no presence mask or
 * reflective constructor is needed.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class FullscreenStory(
 * @Json(name = "storyName") val storyName: WidgetText?,
 * @Json(name = "title") val title: WidgetText?,
 * @Json(name = "text") val text: WidgetText?,
 * @Json(name = "imageCenter") val imageCenter: String?,
 * @Json(name = "button") val button: WidgetButton?,
 * @Json(name = "closeColor") val closeColor: String?,
 * @Json(name = "eventScreenShown") val eventScreenShown: String?,
 * @Json(name = "timeoutInSeconds") val timeoutInSeconds: Int?)
 * ```
 *
 * @see FullscreenStory
 */
class FullscreenStoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FullscreenStory>() {
    /**
     * Index order must match the selectName cases in fromJson, e.g. index 4 is button and 7 is
     * timeoutInSeconds.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storyName", "title", "text", "imageCenter", "button", "closeColor", "eventScreenShown", "timeoutInSeconds")
    /**
     * One WidgetText adapter serves storyName, title and text in both directions.
     */
    private val storyNameAdapter: JsonAdapter<WidgetText?> = moshi.adapter(WidgetText::class.java, emptySet(), "storyName")
    /**
     * Shared by imageCenter, closeColor and eventScreenShown.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageCenter")
    private val buttonAdapter: JsonAdapter<WidgetButton?> = moshi.adapter(WidgetButton::class.java, emptySet(), "button")
    /**
     * Boxed Int type, so a JSON null reads as a null timeout.
     */
    private val timeoutAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "timeout")

    override fun toJson(writer: JsonWriter, value: FullscreenStory?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("storyName")
        storyNameAdapter.toJson(writer, value.storyName)
        writer.name("title")
        storyNameAdapter.toJson(writer, value.title)
        writer.name("text")
        storyNameAdapter.toJson(writer, value.text)
        writer.name("imageCenter")
        stringAdapter.toJson(writer, value.imageCenter)
        writer.name("button")
        buttonAdapter.toJson(writer, value.button)
        writer.name("closeColor")
        stringAdapter.toJson(writer, value.closeColor)
        writer.name("eventScreenShown")
        stringAdapter.toJson(writer, value.eventScreenShown)
        writer.name("timeoutInSeconds")
        timeoutAdapter.toJson(writer, value.timeoutInSeconds)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37).apply {
        append("GeneratedJsonAdapter(FullscreenStory)")
    }.toString()

    override fun fromJson(reader: JsonReader): FullscreenStory {
        var storyName: WidgetText? = null
        var title: WidgetText? = null
        var text: WidgetText? = null
        var imageCenter: String? = null
        var button: WidgetButton? = null
        var closeColor: String? = null
        var eventScreenShown: String? = null
        // Named timeout here, but passed as timeoutInSeconds when the story is built.
        var timeout: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each value overwrites its local, so a repeated key keeps the last value and an
            // explicit null clears an earlier one.
            when (reader.selectName(options)) {
                0 -> storyName = storyNameAdapter.fromJson(reader)
                1 -> title = storyNameAdapter.fromJson(reader)
                2 -> text = storyNameAdapter.fromJson(reader)
                3 -> imageCenter = stringAdapter.fromJson(reader)
                4 -> button = buttonAdapter.fromJson(reader)
                5 -> closeColor = stringAdapter.fromJson(reader)
                6 -> eventScreenShown = stringAdapter.fromJson(reader)
                7 -> timeout = timeoutAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Never throws for missing keys: an empty object {} yields a story whose eight fields are
        // all null.
        return FullscreenStory(
            storyName = storyName,
            title = title,
            text = text,
            imageCenter = imageCenter,
            button = button,
            closeColor = closeColor,
            eventScreenShown = eventScreenShown,
            timeoutInSeconds = timeout
        )
    }
}
