/*
 * Top-level settings payload: a Category list plus one Notifications object, read from categories
 * and notifications.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsSettingsResponse(
    @Json(name = "categories") val categories: List<Category>,
    @Json(name = "notifications") val notifications: Notifications
)
