/*
 * Popup item holding a question and its list of radio options, read from JSON through a generated
 * adapter.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.RadioBlockVO

/**
 * Элемент Radio-попапов.
 */
@JsonClass(generateAdapter = true)
data class RadioBlockPopupItem(

    /**
     * Вопрос, обозначающий тему выбора.
     */
    @Json(name = "question")
    val question: String,

    /**
     * Список вариантов выбора.
     */
    @Json(name = "options")
    val options: List<RadioPopupItem>

) : BasePopupItem() {

    /**
     * Carries id and question across and converts each option, in list order, through its own
     * toParcelable.
     */
    override fun toParcelable(): RadioBlockVO {
        return RadioBlockVO(
            id = id,
            question = question,
            options = options.map { it.toParcelable() }
        )
    }
}
