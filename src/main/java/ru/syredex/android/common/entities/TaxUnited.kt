/*
 * Holds one united tax record that Moshi reads from JSON and that Parcelize passes between Android
 * components. toModel converts it to TaxUnitedEntity. The JSON adapter fills the constructor
 * properties first and sets the two body properties afterwards.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import ru.syredex.android.taxes.entities.TaxDetailShort
import ru.syredex.android.taxes.entities.TaxPayInfo
import taxes.TaxUnitedEntity

@Parcelize
@JsonClass(generateAdapter = true)
data class TaxUnited(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "description") val description: String = "",
    @Json(name = "document") val document: Tax.Document = Tax.Document(Tax.Document.Type.INN, ""),
    @Json(name = "amount") val amount: Long = 0,
    @Json(name = "amountUpcoming") val amountUpcoming: Long?,
    @Json(name = "history") val history: List<TaxPayInfo> = emptyList(),
    @Json(name = "details") val details: List<TaxDetailShort> = emptyList()
) : Parcelable {
    /**
     * docName and minPartialPaymentAmount sit outside the primary constructor, so data-class
     * equals, hashCode and copy, and Parcelize, leave them out.
     */
    var docName: String = ""
    var minPartialPaymentAmount: Long? = null

    /**
     * Only details are converted, each through toTaxDetail. History is passed unchanged, and
     * neither body property is carried over.
     */
    fun toModel(): TaxUnitedEntity {
        val detailsDomain = details.map { it.toTaxDetail() }
        return TaxUnitedEntity(
            id = id,
            description = description,
            documentEntity = document.toDto(),
            amount = amount,
            amountUpcoming = amountUpcoming,
            history = history,
            details = detailsDomain
        )
    }
}
