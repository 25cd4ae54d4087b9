package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.ImageVO

/**
 * Элемент попапа для отображения изображения.
 */
@JsonClass(generateAdapter = true)
public data class ImagePopupItem(
    @Json(name = "url")
    public val url: String = ""
) : BasePopupItem() {
    /**
     * roundCorners is true only when this item's position is exactly 1.
     */
    override fun toParcelable(): ImageVO {
        return ImageVO(
            url = url,
            roundCorners = position == 1,
        )
    }
}
