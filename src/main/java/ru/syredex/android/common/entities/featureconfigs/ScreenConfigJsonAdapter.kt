/*
 * Reads and writes ScreenConfig as a JSON object keyed url, group_name, update_before_show and
 * texts. All four fields are optional: absent keys and JSON nulls both give null, and unknown keys
 * are skipped. The list of texts goes to Moshi's list adapter, which uses the TextConfig adapter
 * for each element. The constructor resolves every nested adapter once, so fromJson and toJson
 * only do the per-call walk.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScreenConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenConfig>() {
    /**
     * Indexes 0 to 3 must stay in the same order as the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "group_name", "update_before_show", "texts")

    /**
     * Shared by url and group_name, which are both plain nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "urlForWebview")

    /**
     * The boxed Boolean type lets the adapter carry null for a missing flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "updateBeforeShow")

    private val nullableListOfTextConfigAdapter: JsonAdapter<List<TextConfig>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TextConfig::class.java), emptySet(),
            "textFields")

    /**
     * 34 is the exact text length: 21 prefix characters, 12 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ScreenConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenConfig {
        var urlForWebview: String? = null
        var groupName: String? = null
        var updateBeforeShow: Boolean? = null
        var textFields: List<TextConfig>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urlForWebview = nullableStringAdapter.fromJson(reader)
                1 -> groupName = nullableStringAdapter.fromJson(reader)
                2 -> updateBeforeShow = nullableBooleanAdapter.fromJson(reader)
                3 -> textFields = nullableListOfTextConfigAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScreenConfig(
            urlForWebview = urlForWebview,
            groupName = groupName,
            updateBeforeShow = updateBeforeShow,
            textFields = textFields
        )
    }

    override fun toJson(writer: JsonWriter, value: ScreenConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written even when its value is null; whether that null pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.urlForWebview)
        writer.name("group_name")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("update_before_show")
        nullableBooleanAdapter.toJson(writer, value.updateBeforeShow)
        writer.name("texts")
        nullableListOfTextConfigAdapter.toJson(writer, value.textFields)
        writer.endObject()
    }
}
