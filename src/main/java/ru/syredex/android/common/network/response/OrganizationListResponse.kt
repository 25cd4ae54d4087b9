/*
 * Response wrapping a required, non-null list of Organization read from the "organizations" key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Organization

@JsonClass(generateAdapter = true)
data class OrganizationListResponse(
        @Json(name = "organizations") val organizations: List<Organization>
    )
