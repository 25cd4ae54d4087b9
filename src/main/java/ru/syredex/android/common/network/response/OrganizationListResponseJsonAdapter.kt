/*
 * Converts OrganizationListResponse to and from a JSON object holding one "organizations" array.
 * The list is parsed and written by a Moshi adapter built for the parameterized type
 * List<Organization>, which lets Moshi pick the element adapter. Reading fails if the key is
 * absent or its value is null, and any other key is skipped.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Organization

class OrganizationListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("organizations")

    /**
     * Types.newParameterizedType is needed because List::class.java alone loses the element type
     * to erasure.
     */
    private val organizationsAdapter: JsonAdapter<List<Organization>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Organization::class.java),
            emptySet(), "organizations")

    override fun toJson(writer: JsonWriter, value: OrganizationListResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): OrganizationListResponse {
        var organizations: List<Organization>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and yields an empty list; only a null result
                    // throws here.
                    organizations = organizationsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("organizations", "organizations", reader)}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrganizationListResponse(
            organizations = organizations ?: throw Util.missingProperty("organizations", "organizations",
                reader)
        )
    }

    public fun writeResponse(writer: JsonWriter, response: OrganizationListResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("organizations")
        organizationsAdapter.toJson(writer, response.organizations)
        writer.endObject()
    }

    /**
     * 46 is the length of "GeneratedJsonAdapter(OrganizationListResponse)": 21 + 24 + 1.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OrganizationListResponse").append(')')
    }
}
