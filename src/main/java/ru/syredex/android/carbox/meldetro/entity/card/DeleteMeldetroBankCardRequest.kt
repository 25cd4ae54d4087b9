package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defines request for delete Meldetro card by its [recurrentId].
 *
 * @param recurrentId Recurrent ID of bank card.
 */
@JsonClass(generateAdapter = true)
data class DeleteMeldetroBankCardRequest(
    @Json(name = "recurrentId") val recurrentId: String,
)
