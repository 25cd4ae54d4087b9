/*
 * Holds one text entry of a popup, read from JSON by Moshi: the text plus an optional color, font,
 * size and gravity, each with a default when its key is absent. Each enum constant is mapped to a
 * JSON string of the same name.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.syredex.android.main.popup.adapter.TextVO

@JsonClass(generateAdapter = true)
data class TextPopupItem(
    @Json(name = "text")
    val text: String = "",
    @Json(name = "textColor")
    val textColor: String? = null,
    @Json(name = "font")
    val font: Font = Font.REGULAR,
    @Json(name = "textSize")
    val textSize: Int = 0,
    @Json(name = "gravity")
    val gravity: Gravity = Gravity.CENTER
) : BasePopupItem() {

    enum class Font {
        @Json(name = "REGULAR")
        REGULAR,

        @Json(name = "MEDIUM")
        MEDIUM,

        @Json(name = "BOLD")
        BOLD;
    }

    enum class Gravity {
        @Json(name = "LEFT")
        LEFT,

        @Json(name = "CENTER")
        CENTER;
    }

    /**
     * TextVO takes the values in a different order from the constructor: text, font, gravity,
     * size, then color.
     */
    override fun toParcelable(): TextVO {
        return TextVO(
            text,
            font,
            gravity,
            textSize,
            textColor
        )
    }
}
