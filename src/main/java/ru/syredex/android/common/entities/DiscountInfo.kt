/*
 * Holds a discount deadline and the full debt amount, read from JSON through a Moshi adapter and
 * carried between Android components as a Parcelable.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * @property discountUntil дата, до которой действует скидка
 * @property fullAmount полная сумма задолженности
 */
@JsonClass(generateAdapter = true)
data class DiscountInfo(
        @Json(name = "discountUntil") val discountUntil: String?,
        @Json(name = "fullAmount") val fullAmount: Int
) : Parcelable {

    /**
     * Вспомогательный конструктор для чтения из Parcel
     */
    constructor(parcel: Parcel) : this(
            discountUntil = parcel.readString(),
            fullAmount = parcel.readInt()
    )

    override fun describeContents(): Int = 0

    /**
     * Field order must match the Parcel constructor: the string first, then the int. A null
     * discountUntil is written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(discountUntil)
        writeInt(fullAmount)
    }

    /**
     * The companion is named CREATOR so that Android finds the static creator field when it
     * unparcels.
     */
    companion object CREATOR : Parcelable.Creator<DiscountInfo> {
        override fun createFromParcel(parcel: Parcel): DiscountInfo {
            return DiscountInfo(parcel)
        }

        override fun newArray(size: Int): Array<DiscountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
