/*
 * Reads and writes OrganizationByCarResponse as a JSON object with the keys image, title, subtitle
 * and organization. All four fields are nullable, so a missing key or a JSON null leaves the field
 * null instead of throwing. The three text fields share one String adapter, and the organization
 * field goes through Moshi's Organization adapter.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.syredex.android.common.entities.Organization

class OrganizationByCarResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationByCarResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "subtitle",
        "organization")

    private val imageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "image")

    private val organizationAdapter: JsonAdapter<Organization?> = moshi.adapter(Organization::class.java,
        emptySet(), "organization")

    override fun toJson(writer: JsonWriter, value: OrganizationByCarResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): OrganizationByCarResponse {
        var image: String? = null
        var title: String? = null
        var subtitle: String? = null
        var organization: Organization? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 image, 1 title, 2 subtitle, 3
            // organization), or -1 for any other key, which is then skipped together with its
            // value.
            when (reader.selectName(options)) {
                0 -> image = imageAdapter.fromJson(reader)
                1 -> title = imageAdapter.fromJson(reader)
                2 -> subtitle = imageAdapter.fromJson(reader)
                3 -> organization = organizationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrganizationByCarResponse(
            image = image,
            title = title,
            subtitle = subtitle,
            organization = organization
        )
    }

    /**
     * Called by toJson; a null response throws before anything is written, so the writer is left
     * untouched.
     */
    public fun writeResponse(writer: JsonWriter, response: OrganizationByCarResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and each field value is passed to its
        // adapter as it stands, null included.
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, response.image)
        writer.name("title")
        imageAdapter.toJson(writer, response.title)
        writer.name("subtitle")
        imageAdapter.toJson(writer, response.subtitle)
        writer.name("organization")
        organizationAdapter.toJson(writer, response.organization)
        writer.endObject()
    }

    /**
     * Capacity 47 equals the length of the produced string: 21 + 25 + 1.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("OrganizationByCarResponse").append(')')
    }
}
