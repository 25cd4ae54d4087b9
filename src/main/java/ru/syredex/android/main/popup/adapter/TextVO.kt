/*
 * Carries one styled text line and writes it to a Parcel as text, font name, gravity name, size
 * and colour, which CREATOR reads back in the same order.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.main.popup.item.TextPopupItem

/**
 * V.O строка текста.
 *
 * @property text текст.
 * @property font шрифт.
 * @property gravity выравнивание.
 * @property textSize размер шрифта.
 * @property textColor цвет шрифта.
 */
data class TextVO(
    val text: String,
    val font: TextPopupItem.Font,
    val gravity: TextPopupItem.Gravity,
    val textSize: Int,
    val textColor: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(text)
            // Enums are stored by name, and valueOf on the read side throws
            // IllegalArgumentException if the name matches no TextPopupItem constant.
            writeString(font.name)
            writeString(gravity.name)
            writeInt(textSize)
            // textColor may be null. writeString accepts null and the reader keeps it nullable,
            // unlike text, font and gravity, which are read with !!.
            writeString(textColor)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextVO> =
            object : Parcelable.Creator<TextVO> {
                override fun createFromParcel(parcel: Parcel): TextVO =
                    TextVO(
                        text = parcel.readString()!!,
                        font = TextPopupItem.Font.valueOf(parcel.readString()!!),
                        gravity = TextPopupItem.Gravity.valueOf(parcel.readString()!!),
                        textSize = parcel.readInt(),
                        textColor = parcel.readString()
                    )

                override fun newArray(size: Int): Array<TextVO?> = arrayOfNulls(size)
            }
    }
}
