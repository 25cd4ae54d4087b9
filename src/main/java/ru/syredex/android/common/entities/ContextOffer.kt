/*
 * Holds a JSON-mapped offer: an id, its documents, and an optional styled title, subtitle, images
 * and button. Moshi reads and writes it through the adapters for ContextOffer, Text and Button.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextOffer(
    @Json(name = "id") val id: Long,
    @Json(name = "documents") val documents: List<Document>,
    @Json(name = "title") val title: Text? = null,
    @Json(name = "subtitle") val subtitle: Text? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "backgroundImage") val backgroundImage: String? = null,
    @Json(name = "button") val button: Button? = null
) {

    @JsonClass(generateAdapter = true)
    data class Text(
        @Json(name = "text") val text: String,
        @Json(name = "color") val color: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Button(
        @Json(name = "caption") val caption: Text,
        @Json(name = "color") val color: String? = null,
        @Json(name = "link") val link: String? = null
    )

    /**
     * Any offer whose id is -1 counts as empty, including one parsed from JSON that carries that
     * id.
     */
    fun isEmpty() = id == -1L

    companion object {

        fun empty() = ContextOffer(
            id = -1,
            documents = listOf()
        )
    }
}
