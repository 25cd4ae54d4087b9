/*
 * Carries the inputs of the incorrect-data dialog through a Bundle with hand-written Parcelable
 * code. writeToParcel writes id, debt type, dialog type, uin and the flag in a fixed order, and
 * ArgsCreator reads them back in that same order, so a new field must go in at the same position
 * in both.
 */
package ru.syredex.android.common.ui.dialog.incorrect

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.common.entities.DebtType

data class IncorrectDataArgs(

    val id: Long,
    val debtType: DebtType,
    val type: IncorrectDataBottomDialog.Type,
    val uin: String,

    val isIpFssp: Boolean = false
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IncorrectDataArgs> = ArgsCreator()
    }

    private class ArgsCreator : Parcelable.Creator<IncorrectDataArgs> {

        override fun createFromParcel(parcel: Parcel): IncorrectDataArgs {
            return IncorrectDataArgs(
                id = parcel.readLong(),
                debtType = DebtType.CREATOR.createFromParcel(parcel),
                type = IncorrectDataBottomDialog.Type.CREATOR.createFromParcel(parcel),
                uin = parcel.readString()!!,
                isIpFssp = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IncorrectDataArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        debtType.writeToParcel(parcel, flags)
        type.writeToParcel(parcel, flags)
        parcel.writeString(uin)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (isIpFssp) 1 else 0)
    }
}
