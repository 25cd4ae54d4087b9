/*
 * Describes a bank entry with a name, an optional app package, a logo address and a scheme. It can
 * be read from JSON and passed between Android components as a Parcelable.
 */
package ru.syredex.android.common.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bank(
        @Json(name = "bankName") val bankName: String,
        @Json(name = "packageName") val packageName: String?,
        @Json(name = "logoURL") val logoUrl: String,
        @Json(name = "scheme") val scheme: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, since Parcel fields are
     * positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(packageName)
        parcel.writeString(logoUrl)
        parcel.writeString(scheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        /**
         * The !! calls require bankName, logoUrl and scheme to be non-null in the parcel. Only
         * packageName may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }
}
