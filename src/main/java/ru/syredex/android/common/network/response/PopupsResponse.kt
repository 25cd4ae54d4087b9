/*
 * Wraps a PopupItem list under the key popups, using an empty list when the key is absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import popup.PopupItem

@JsonClass(generateAdapter = true)
data class PopupsResponse(
    @Json(name = "popups")
    val popups: List<PopupItem> = emptyList()
)
