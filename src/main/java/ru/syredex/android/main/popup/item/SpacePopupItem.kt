/*
 * Spacer popup item whose only own value is its height.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.adapter.SpaceVO

/**
 * Элемент отступа.
 */
@JsonClass(generateAdapter = true)
data class SpacePopupItem(

    /**
     * Высота блока отступа.
     */
    @Json(name = "height")
    val height: Int

) : BasePopupItem() {

    /**
     * Only height is passed on; id and position are not carried over.
     */
    override fun toParcelable(): SpaceVO {
        return SpaceVO(height)
    }
}
