package ru.syredex.android.carbox.meldetro.entity.gasstation

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColumnExtraInfo(

    @Json(name = "id")
    val id: Long,

    @Json(name = "number")
    val number: Int,

    @Json(name = "fuels")
    val fuels: List<String>,

    @Json(name = "locked")
    val isLocked: Boolean

) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order is id, number, fuels, locked. It must match ColumnExtraInfoCreator's read order,
     * or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
        writeLong(id)
        writeInt(number)
        writeStringList(fuels)
        // The Boolean is stored as 1 or 0. The reader treats any nonzero int as true.
        writeInt(if (isLocked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColumnExtraInfo> = ColumnExtraInfoCreator()
    }

    class ColumnExtraInfoCreator : Parcelable.Creator<ColumnExtraInfo> {
        /**
         * The !! holds because writeToParcel always writes a non-null fuels list.
         */
        override fun createFromParcel(parcel: Parcel): ColumnExtraInfo {
            return ColumnExtraInfo(
                    id = parcel.readLong(),
                    number = parcel.readInt(),
                    fuels = parcel.createStringArrayList()!!,
                    isLocked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ColumnExtraInfo?> = arrayOfNulls(size)
    }

}
