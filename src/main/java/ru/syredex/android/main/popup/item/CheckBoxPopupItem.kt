/*
 * Holds one checkbox option's text; toParcelable builds a CheckBoxViewObject from the inherited id
 * and position and this option text.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.syredex.android.main.popup.adapter.CheckBoxViewObject

@JsonClass(generateAdapter = true)
data class CheckBoxPopupItem(
    @Json(name = "option")
    val option: String
) : BasePopupItem() {

    override fun toParcelable(): CheckBoxViewObject {
        return CheckBoxViewObject(this.id, this.position, this.option)
    }
}
