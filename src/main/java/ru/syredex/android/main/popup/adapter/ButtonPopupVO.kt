/*
 * Describes one popup button's colors, text, event, style and action, and flattens it into a
 * Parcel field by field. createFromParcel reads the fields back in exactly the order they were
 * written, so both sides must change together.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.main.popup.item.ButtonPopupItem

data class ButtonPopupVO(
    val id: Int,
    val position: Int,
    val backgroundColor: String,
    val textColor: String,
    val text: String,
    val event: String,
    val style: ButtonPopupItem.ButtonStyle,
    val action: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeInt(position)
        writeString(backgroundColor)
        writeString(textColor)
        writeString(text)
        writeString(event)
        // The style enum travels as its name, and valueOf on read throws if that name is not a
        // constant of ButtonStyle.
        writeString(style.name)
        writeString(action)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ButtonPopupVO> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Reads two ints and then six strings, in write order.
            ButtonPopupVO(
                id = readInt(),
                position = readInt(),
                backgroundColor = readString()!!,
                textColor = readString()!!,
                text = readString()!!,
                event = readString()!!,
                style = ButtonPopupItem.ButtonStyle.valueOf(readString()!!),
                action = readString()!!,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ButtonPopupVO>(size)

    }

}
