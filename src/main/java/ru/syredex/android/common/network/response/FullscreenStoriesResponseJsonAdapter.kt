/*
 * Converts FullscreenStoriesResponse to and from JSON by hand with Moshi's streaming reader and
 * writer. The reader matches each field name against a fixed option table, hands the list to a
 * delegate adapter and the five strings to one shared string adapter, and skips any unknown name.
 * A bit mask records whether the list was present. When it was, the primary constructor is used;
 * when it was not, a cached reflective constructor lets Kotlin fill in the default empty list.
 * Writing emits every property under its JSON name.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.FullscreenStory
import java.lang.reflect.Constructor

class FullscreenStoriesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FullscreenStoriesResponse>() {
    /**
     * The option index returned by selectName follows this order, so the when branches in fromJson
     * rely on it; the last key maps to the property eventAllStoriesWereShown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fullscreenStories",
        "progressColor",
        "progressSelectedColor",
        "backgroundColor",
        "backgroundColor2",
        "eventAllStoriesWasShown"
    )

    private val listOfFullscreenStoryAdapter: JsonAdapter<List<FullscreenStory>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FullscreenStory::class.java),
            emptySet(),
            "fullscreenStories"
        )

    /**
     * One adapter serves all five string fields, since they share the same type and have no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "progressColor"
    )


    /**
     * Caches the defaults constructor after the first lookup; if two threads race, each just looks
     * it up and stores the same result.
     */
    @Volatile
    private var constructorRef: Constructor<FullscreenStoriesResponse>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(FullscreenStoriesResponse)"
    }

    /**
     * Fields absent from the JSON stay null; only fullscreenStories has a default, and an explicit
     * JSON null for it throws instead of falling back to that default.
     */
    override fun fromJson(reader: JsonReader): FullscreenStoriesResponse {
        var fullscreenStories: List<FullscreenStory>? = null
        var progressColor: String? = null
        var progressSelectedColor: String? = null
        var backgroundColor: String? = null
        var backgroundColor2: String? = null
        var eventAllStoriesWasShown: String? = null

        // A set bit 0 makes the defaults constructor use the default for fullscreenStories
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fullscreenStories =
                        listOfFullscreenStoryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fullscreenStories",
                                "fullscreenStories",
                                reader
                            )
                    // Clearing bit 0 turns the mask from -1 to -2 (0xfffffffe), which marks the
                    // list as supplied.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> progressColor = stringAdapter.fromJson(reader)
                2 -> progressSelectedColor = stringAdapter.fromJson(reader)
                3 -> backgroundColor = stringAdapter.fromJson(reader)
                4 -> backgroundColor2 = stringAdapter.fromJson(reader)
                5 -> eventAllStoriesWasShown = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means every defaulted parameter was present, so the primary constructor is
        // used directly and no reflection is needed.
        if (mask == 0xfffffffe.toInt()) {
            return FullscreenStoriesResponse(
                fullscreenStories = fullscreenStories as List<FullscreenStory>,
                progressColor = progressColor,
                progressSelectedColor = progressSelectedColor,
                backgroundColor = backgroundColor,
                backgroundColor2 = backgroundColor2,
                eventAllStoriesWereShown = eventAllStoriesWasShown
            )
        } else {
            // This signature matches the six properties plus an int mask and a marker; these are
            // the extra parameters Kotlin adds to the constructor it generates for default values.
            @Suppress("UNCHECKED_CAST")
            val constructor:
                    Constructor<FullscreenStoriesResponse> =
                constructorRef ?: FullscreenStoriesResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bit 0 is still set on this path, so the constructor replaces the null list with
            // emptyList() and takes the strings as given.
            return constructor.newInstance(
                fullscreenStories,
                progressColor,
                progressSelectedColor,
                backgroundColor,
                backgroundColor2,
                eventAllStoriesWasShown,
                mask,
                null
            )
        }
    }

    /**
     * Null strings are handed to the string adapter, so whether they appear as JSON nulls depends
     * on that adapter and on the writer.
     */
    override fun toJson(writer: JsonWriter, value_: FullscreenStoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.run {
            writer.name("fullscreenStories")
            listOfFullscreenStoryAdapter.toJson(writer, fullscreenStories)
            writer.name("progressColor")
            stringAdapter.toJson(writer, progressColor)
            writer.name("progressSelectedColor")
            stringAdapter.toJson(writer, progressSelectedColor)
            writer.name("backgroundColor")
            stringAdapter.toJson(writer, backgroundColor)
            writer.name("backgroundColor2")
            stringAdapter.toJson(writer, backgroundColor2)
            writer.name("eventAllStoriesWasShown")
            stringAdapter.toJson(writer, eventAllStoriesWereShown)
        }
        writer.endObject()
    }
}
