/*
 * DTO for a block of buttons parsed from JSON. toParcelable converts each ButtonPopupItem with its
 * own toParcelable and wraps the list in ButtonBlockVO.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.ButtonBlockVO

/**
 * DTO блока с кнопками.
 *
 * @property items кнопки.
 */
@JsonClass(generateAdapter = true)
data class ButtonBlockPopupItem(
    @Json(name = "items")
    val items: List<ButtonPopupItem>
) : BasePopupItem() {
    override fun toParcelable(): ButtonBlockVO =
        ButtonBlockVO(items.map { it.toParcelable() })
}
