/*
 * Carries an organization's details, read from JSON by a generated Moshi adapter and passed
 * between Android components as a Parcelable, and converts field for field to and from
 * OrganizationEntity.
 */
package ru.syredex.android.common.entities

import app.organization.OrganizationEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.syredex.android.common.serializers.NullToEmptyString

/**
 * Parcelize builds the Parcel code from the primary constructor, so all seven parameters are
 * written and read.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Organization(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "profileId") val profileId: Long = 0,
    @NullToEmptyString @Json(name = "name") val name: String = "",
    @NullToEmptyString @Json(name = "inn") val inn: String = "",
    @NullToEmptyString @Json(name = "kpp") val kpp: String = "",
    @NullToEmptyString @Json(name = "address") val address: String = "",
    @Json(name = "urType") val type: Int = 0
) : Parcelable {

    /**
     * The reverse of toEntity, taking each of the seven fields from the entity by name.
     */
    constructor(entity: OrganizationEntity) : this(
        id = entity.id,
        profileId = entity.profileId,
        name = entity.name,
        inn = entity.inn,
        kpp = entity.kpp,
        address = entity.address,
        type = entity.type
    )

    fun toEntity() = OrganizationEntity(
        id = id,
        profileId = profileId,
        name = name,
        inn = inn,
        kpp = kpp,
        address = address,
        type = type
    )

    companion object
}
