/*
 * Holds two nullable color strings under the JSON names color1 and color2, and makes them
 * Parcelable by hand through writeToParcel and the CREATOR field.
 */
package ru.syredex.android.feed.widget

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetBackground(
    @Json(name = "color1") val color1: String?,
    @Json(name = "color2") val color2: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order, color1 then color2, must match the read order in createFromParcel. A null
     * string is written as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color1)
        out.writeString(color2)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WidgetBackground> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WidgetBackground> {

        /**
         * Reads the two strings in write order; a null that was written comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): WidgetBackground = with(parcel) {
            WidgetBackground(
                readString(),
                readString(),
            )
        }

        override fun newArray(size: Int): Array<WidgetBackground?> = arrayOfNulls(size)
    }
}
