/*
 * Describes a popup entry with a required question and hint; toParcelable copies them, together
 * with the inherited id, into an EditTextVO and leaves position out.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.EditTextVO

/**
 * Элемент попапа для отображения текстового поля.
 */
@JsonClass(generateAdapter = true)
public data class EditTextPopupItem(
    @Json(name = "question")
    public val question: String,
    @Json(name = "hint")
    public val hint: String,
) : BasePopupItem() {
    override fun toParcelable(): EditTextVO {
        return EditTextVO(
            id = id,
            question = question,
            hint = hint,
        )
    }
}
