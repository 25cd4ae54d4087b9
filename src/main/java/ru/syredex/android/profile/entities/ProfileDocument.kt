/*
 * Groups one profile's dls, inns, passports and snilses lists under a document id, read from JSON,
 * while the entity form holds only the two ids.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.profile3.ProfileDocumentEntity
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn

@JsonClass(generateAdapter = true)
data class ProfileDocument(
    @Json(name = "id") val id: Long,
    @Json(name = "profileId") var profileId: Long,
    @Json(name = "driverLicenses") val dls: List<Dl> = emptyList(),
    @Json(name = "inns") val inns: List<Inn> = emptyList(),
    @Json(name = "passports") val passports: List<Passport> = emptyList(),
    @Json(name = "snilss") val snilses: List<Snils> = emptyList()
) {
    /**
     * Only id and profileId come from the entity, so all four lists start empty.
     */
    constructor(entity: ProfileDocumentEntity) : this(
        id = entity.id,
        profileId = entity.profileId
    )

    /**
     * Writes back just the two ids and drops the lists, so filling a ProfileDocument from its own
     * entity loses them.
     */
    fun toEntity() = ProfileDocumentEntity(
        id = id,
        profileId = profileId
    )
}
