/*
 * Maps OrganizationResponse to and from a JSON object with a single "profileOrganization" key,
 * whose value goes through Moshi's Organization adapter. The Kotlin property is named
 * organization, so options and writeResponse use the JSON name, while the error calls pass both
 * names. Reading requires the key to be present and non-null, unknown keys are skipped, and
 * writing rejects a null response.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Organization

public class OrganizationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profileOrganization")

    private val organizationAdapter: JsonAdapter<Organization?> = moshi.adapter(Organization::class.java,
        emptySet(), "organization")

    override fun toJson(writer: JsonWriter, value: OrganizationResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): OrganizationResponse {
        var organization: Organization? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull takes the property name first and the JSON name second,
                    // so an error report shows both.
                    organization = organizationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("organization", "profileOrganization", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrganizationResponse(
            organization = organization ?: throw Util.missingProperty("organization",
                "profileOrganization", reader)
        )
    }

    public fun writeResponse(writer: JsonWriter, response: OrganizationResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // This key must match the one in options, or fromJson could not read back what is written
        // here.
        writer.name("profileOrganization")
        organizationAdapter.toJson(writer, response.organization)
        writer.endObject()
    }

    /**
     * 42 = 21 + 20 + 1, the length of the returned text.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OrganizationResponse").append(')')
    }
}
