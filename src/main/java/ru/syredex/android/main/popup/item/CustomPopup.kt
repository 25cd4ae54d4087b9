/*
 * Describes a whole popup parsed from JSON: an id, optional colors, a title that defaults to
 * empty, and a required list of items typed as BasePopupItem.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomPopup constructor(
    @Json(name = "id")
    val id: Long = 0L,
    @Json(name = "closeIconColor")
    val closeIconColor: String? = null,
    @Json(name = "backgroundColor")
    val backgroundColor: String? = null,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "titleColor")
    val titleColor: String? = null,
    @Json(name = "items")
    val items: List<BasePopupItem>
)
