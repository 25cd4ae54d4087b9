package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * Данные для формы фидбека по налогам
 *
 * @property form форма
 * @property feedbackType тип фидбека
 */
@JsonClass(generateAdapter = true)
data class CyriDexContentResponse(
    val form: Form? = null,
    @Json(name = "feedbackType") val feedbackType: String? = null
) {
    /**
     * @property image картинка
     * @property title заголовок
     * @property subtitle подзаголовок
     * @property hint подсказка
     * @property button кнопка
     */
    @JsonClass(generateAdapter = true)
    data class Form(
        @Json(name = "image") val image: String? = null,
        @Json(name = "title") val title: WidgetText? = null,
        @Json(name = "subtitle") val subtitle: WidgetText? = null,
        @Json(name = "hint") val hint: String? = null,
        @Json(name = "button") val button: WidgetButton? = null
    )
}
