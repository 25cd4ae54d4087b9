/*
 * Represents a passport as a TaxDocument that Moshi reads from JSON and that converts to and from
 * PassportEntity. The passportName value serves both as displayName and as the series, and the
 * entity round trip carries it only through series.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.passport.data.PassportEntity
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.serializers.DateTime

@JsonClass(generateAdapter = true)
@Parcelize
data class Passport(
    @Json(name = "id") val id: Long,
    @Json(name = "profileDocumentId") val profileDocumentId: Long,
    @Json(name = "surname") val surname: String,
    @Json(name = "name") val name: String,
    @Json(name = "patronymic") val patronymic: String,
    @Json(name = "birthday") @DateTime val birthday: Long,
    @Json(name = "number") override val number: String,
    @Json(name = "passportName") val displayName: String? = null
) : TaxDocument {
    /**
     * TaxDocument's series is the optional passportName value, empty when there is none.
     */
    override val series: String
        get() = displayName.orEmpty()

    constructor(entity: PassportEntity) : this(
        id = entity.id,
        profileDocumentId = entity.profileDocumentId,
        surname = entity.surname,
        name = entity.name,
        patronymic = entity.patronymic,
        birthday = entity.birthday,
        number = entity.number,
        displayName = entity.displayName
    )

    /**
     * Because displayName is filled from series, a missing passportName is stored as an empty
     * string, so Passport(p.toEntity()) has displayName "" rather than null.
     */
    fun toEntity() = PassportEntity(
        id = id,
        profileDocumentId = profileDocumentId,
        surname = surname,
        name = name,
        patronymic = patronymic,
        birthday = birthday,
        number = number,
        displayName = series
    )

    companion object {
        // Splits the raw value into its first four characters and the rest, separated by a space
        fun formatSeriesAndNumber(rawNumber: String): String {
            // The raw value needs at least four characters, or slice throws; for example
            // "1234567890" gives "1234 567890".
            val series = rawNumber.slice(0..3)
            // With exactly four characters the rest is empty, so the result ends in a trailing
            // space, as in "1234 ".
            val number = rawNumber.substring(4)
            return "$series $number"
        }
    }
}
