package ru.syredex.android.main.popup.item

import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Базовый класс для элементов оверлея.
 *
 * @property id идентификатор элемента.
 * @property position позиция элемента.
 */
abstract class BasePopupItem(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "position")
    var position: Int = 0
) {
    /**
     * Преобразует в parcelable version.
     */
    abstract fun toParcelable(): Parcelable

    /**
     * The empty companion lets BasePopupItem.Companion serve as a receiver for extensions.
     */
    companion object
}
