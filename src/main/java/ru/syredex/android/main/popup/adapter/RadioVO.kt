/*
 * Holds one answer option and writes it to a Parcel as id, position, option text and checked flag,
 * which CREATOR reads back in the same order. RadioBlockVO writes and reads its options through
 * these two methods.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable

/**
 * V.O радио кнопка.
 *
 * @property id идентификатор ответа.
 * @property position позиция.
 * @property option вариант ответа.
 * @property isChecked признак выбора ответа.
 */
data class RadioVO(
    val id: Int,
    val position: Int,
    val option: String,
    var isChecked: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(id)
        parcel.writeInt(position)
        parcel.writeString(option)
        // Stored as an Int: true becomes 1 and false becomes 0.
        parcel.writeInt(isChecked.compareTo(false))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioVO> =
            object : Parcelable.Creator<RadioVO> {
                // The !! makes reading throw if the parcel holds a null string where the option
                // text belongs.
                override fun createFromParcel(parcel: Parcel): RadioVO =
                    RadioVO(
                        id = parcel.readInt(),
                        position = parcel.readInt(),
                        option = parcel.readString()!!,
                        isChecked = parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<RadioVO?> = arrayOfNulls(size)
            }
    }
}
