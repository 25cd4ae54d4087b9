/*
 * Request body for one setting change: each JSON name matches its field except carId, which is
 * sent as "id" and may be null.
 */
package ru.syredex.android.galmelor.notifications.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsSettingsRequest(
    @Json(name = "id")
    val carId: Int?,
    @Json(name = "type")
    val type: String,
    @Json(name = "key")
    val key: String,
    @Json(name = "value")
    val value: Boolean
)
