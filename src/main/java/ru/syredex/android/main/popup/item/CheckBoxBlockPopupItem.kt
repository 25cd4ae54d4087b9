/*
 * Holds a popup block's question and its checkbox options as parsed from JSON; toParcelable builds
 * a CheckBoxBlockVO from the inherited id, the question and each option's own toParcelable result.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO

@JsonClass(generateAdapter = true)
data class CheckBoxBlockPopupItem(
    @Json(name = "question")
    val question: String,
    @Json(name = "options")
    val options: List<CheckBoxPopupItem>
) : BasePopupItem() {

    override fun toParcelable(): CheckBoxBlockVO {
        return CheckBoxBlockVO(
            id = this.id,
            question = this.question,
            options = this.options.map { it.toParcelable() }
        )
    }
}
