/*
 * Holds a profile read from JSON with its documents, cars and organizations in mutable lists that
 * start empty; toEntity keeps only the id, so none of these lists reaches ProfileEntity.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.profile.ProfileEntity
import ru.syredex.android.common.entities.Organization

@JsonClass(generateAdapter = true)
data class Profile(
    @Json(name = "id") val id: Long,
    @Json(name = "profileDocuments") val profileDocuments: MutableList<ProfileDocument> = mutableListOf(),
    @Json(name = "cars") val transports: MutableList<Transport> = mutableListOf(),
    @Json(name = "profileOrganizations") val organizations: MutableList<Organization> = mutableListOf()
) {
    fun toEntity() = ProfileEntity(
        id = id
    )
}
