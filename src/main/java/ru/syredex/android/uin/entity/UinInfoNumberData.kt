/*
 * Carries a number, its new-number type, a new flag and a private timestamp between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same order: a long,
 * an int flag, then two strings.
 */
package ru.syredex.android.uin.entity

import android.os.Parcel
import android.os.Parcelable

class UinInfoNumberData(
    private val timestamp: Long,
    val isNew: Boolean,
    val number: String,
    val newNumberType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(timestamp)
        out.writeInt(if (isNew) 1 else 0)
        out.writeString(number)
        out.writeString(newNumberType)
    }

    class UinInfoNumberCreator : Parcelable.Creator<UinInfoNumberData> {
        override fun createFromParcel(parcel: Parcel): UinInfoNumberData {
            return UinInfoNumberData(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UinInfoNumberData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UinInfoNumberData> = UinInfoNumberCreator()
    }
}
