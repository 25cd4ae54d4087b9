/*
 * Response carrying one required Organization, which the JSON names "profileOrganization" rather
 * than "organization".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Organization

@JsonClass(generateAdapter = true)
data class OrganizationResponse(
        @Json(name = "profileOrganization") val organization: Organization
    )
