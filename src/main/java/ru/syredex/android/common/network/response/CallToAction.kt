/*
 * Moshi model for one call-to-action entry with five required strings, mapped to a UI item by
 * toModel.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.ui.items.CallToActionItem

@JsonClass(generateAdapter = true)
data class CallToAction(
    @Json(name = "type") val type: String,
    @Json(name = "iconUrl") val iconUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "action") val action: String
) {
    /**
     * The arguments are positional and ordered as type, title, subtitle, iconUrl, action, which
     * differs from this class's field order.
     */
    fun toModel(): CallToActionItem {
        return CallToActionItem(
            type,
            title,
            subtitle,
            iconUrl,
            action
        )
    }
}
