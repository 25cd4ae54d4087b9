/*
 * Reads and writes AppConfig as a JSON object with the keys "screen" and "links". Each value goes
 * to a Moshi adapter for its nested type, and those adapters reach the ScreenConfig and LinkConfig
 * adapters. fromJson walks the object once, skips unknown keys and leaves absent keys null. toJson
 * writes both keys every time.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfig>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is screen and 1 is links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("screen", "links")

    private val nullableMapOfStringScreenConfigAdapter: JsonAdapter<Map<String, ScreenConfig>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ScreenConfig::class.java), emptySet(),
            "screens")

    private val nullableListOfLinkConfigAdapter: JsonAdapter<List<LinkConfig>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LinkConfig::class.java), emptySet(), "links")

    /**
     * Capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AppConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AppConfig {
        var screens: Map<String, ScreenConfig>? = null
        var links: List<LinkConfig>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> screens = nullableMapOfStringScreenConfigAdapter.fromJson(reader)
                1 -> links = nullableListOfLinkConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are consumed together with their values, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppConfig(
            screens = screens,
            links = links
        )
    }

    override fun toJson(writer: JsonWriter, value: AppConfig?) {
        // Only a non-null AppConfig can be written; callers that need null must use the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screen")
        nullableMapOfStringScreenConfigAdapter.toJson(writer, value.screens)
        writer.name("links")
        nullableListOfLinkConfigAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
