package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.ButtonPopupVO

/**
 * DTO кнопка.
 *
 * @property backgroundColor цвет фона.
 * @property textColor цвет шрифта.
 * @property text текст кнопки.
 * @property event событие.
 * @property style стиль.
 * @property action действие.
 */
@JsonClass(generateAdapter = true)
data class ButtonPopupItem(
    @Json(name = "backgroundColor")
    val backgroundColor: String = "#FFF",
    @Json(name = "textColor")
    val textColor: String = "#FFF",
    @Json(name = "text")
    val text: String = "",
    @Json(name = "event")
    val event: String = "",
    @Json(name = "style")
    val style: ButtonStyle = ButtonStyle.WRAPPED,
    @Json(name = "action")
    val action: String = ""
) : BasePopupItem() {
    /**
     * id and position are inherited vars, so they take no part in this data class's equals,
     * hashCode or copy.
     */
    override fun toParcelable(): ButtonPopupVO =
        ButtonPopupVO(
            this.id,
            this.position,
            backgroundColor,
            textColor,
            text,
            event,
            style,
            action
        )

    /**
     * Стиль кнопки.
     */
    enum class ButtonStyle {

        // @Json fixes the wire value, so renaming a constant does not change what is read or
        // written.
        @Json(name = "WRAPPED")
        WRAPPED,

        @Json(name = "FILLED")
        FILLED
    }
}
