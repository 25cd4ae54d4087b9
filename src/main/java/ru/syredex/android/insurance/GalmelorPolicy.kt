/*
 * Holds one insurance policy as Moshi reads it from JSON, with four required text fields and the
 * rest nullable. toEntity turns it into a GalmelorPolicyEntity tied to a given transport id for
 * storage, and parses the two date strings into the time values of the parsed dates.
 */
package ru.syredex.android.insurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.DateUtils
import app.galmelor.db.GalmelorPolicyEntity

@JsonClass(generateAdapter = true)
data class GalmelorPolicy(
        @Json(name = "vehiclePlate")
        val vehiclePlate: String,
        @Json(name = "series")
        val series: String,
        @Json(name = "number")
        val number: String,
        @Json(name = "source")
        val source: String,
        @Json(name = "rsaId")
        val rsaId: Long?,
        @Json(name = "offerId")
        val offerId: Long?,
        @Json(name = "status")
        val status: String?,
        @Json(name = "startDate")
        val startDate: String?,
        @Json(name = "expirationDate")
        val expirationDate: String?,
        @Json(name = "companyId")
        val companyId: Long?,
        @Json(name = "companyName")
        val companyName: String?,
        @Json(name = "companyLogo")
        val companyLogoUrl: String?,
        @Json(name = "downloadUrl")
        val downloadUrl: String?,
        @Json(name = "previewUrl")
        val previewUrl: String?
) {

    // Compares by identity, not by field values.
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * vehiclePlate, offerId and companyId are not passed to the entity. When parseDate returns
     * null for a date, the ?. call stores null in that field.
     */
    fun toEntity(transportId: Long): GalmelorPolicyEntity {
        return GalmelorPolicyEntity(
                transportId = transportId,
                rsaId = rsaId,
                status = status,
                source = source,
                series = series,
                number = number,
                startDate = DateUtils.parseDate(startDate, "yyyy-MM-dd")?.time,
                expirationDate = DateUtils.parseDate(expirationDate, "yyyy-MM-dd")?.time,
                companyName = companyName,
                companyLogoUrl = companyLogoUrl,
                downloadUrl = downloadUrl,
                previewUrl = previewUrl)
    }
}
