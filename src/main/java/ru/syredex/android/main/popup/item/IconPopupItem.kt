/*
 * Holds an icon URL, which defaults to empty, and an optional icon colour; toParcelable maps them
 * to IconVO's url and color and leaves the inherited id and position out.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.IconVO

/**
 * Элемент попапа для отображения иконки.
 */
@JsonClass(generateAdapter = true)
public data class IconPopupItem(
    @Json(name = "url")
    public val url: String = "",
    @Json(name = "iconColor")
    public val iconColor: String? = null,
) : BasePopupItem() {
    override fun toParcelable(): IconVO {
        return IconVO(
            url = url,
            color = iconColor,
        )
    }
}
