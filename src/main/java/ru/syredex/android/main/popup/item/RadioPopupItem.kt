/*
 * Single radio choice in a popup, holding the option text alongside the inherited id and position.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.RadioVO

/**
 * Элемент Radio-попапа.
 */
@JsonClass(generateAdapter = true)
data class RadioPopupItem(

    /**
     * Один вариант выбора в списке.
     */
    @Json(name = "option")
    val option: String

) : BasePopupItem() {

    /**
     * Copies id, position and option unchanged.
     */
    override fun toParcelable(): RadioVO {
        return RadioVO(
            id = id,
            position = position,
            option = option
        )
    }
}
