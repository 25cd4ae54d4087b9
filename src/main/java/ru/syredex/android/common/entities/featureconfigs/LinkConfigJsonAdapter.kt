/*
 * Converts LinkConfig to and from a JSON object keyed id, url and title. fromJson stores each
 * known key in a local nullable and skips unknown keys. It builds the object only after the
 * closing brace, so required fields may arrive in any order. id and url are checked twice: a JSON
 * null throws at once, and an absent key throws at the end.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkConfig>() {
    /**
     * Positions 0, 1 and 2 map to the branches in fromJson; reordering either side mismatches the
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "linkId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LinkConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): LinkConfig {
        var linkId: String? = null
        var url: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The string adapter returns null for a JSON null, and that null is rejected here
                // as an unexpected null for id.
                0 -> linkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkId", "id",
                    reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localLinkId = linkId
        // Example: {"url":"a"} reaches this point with linkId null, so it throws a
        // missing-property error naming linkId and id.
        return LinkConfig(
            linkId = localLinkId ?: throw Util.missingProperty("linkId", "id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.linkId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
