/*
 * Holds four optional strings for the hidden INN content screen, read from JSON by Moshi and
 * passed between Android components as a Parcelable that writes and reads the strings in one fixed
 * order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class HiddenInnsContent(
    @Json(name = "title")
    val title: String?,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "buttonCaption")
    val buttonCaption: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(subtitle)
        writeString(image)
        writeString(buttonCaption)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HiddenInnsContent> {
        override fun createFromParcel(parcel: Parcel): HiddenInnsContent = with(parcel) {
            // The arguments are evaluated in the order they are written, so each readString
            // matches the writeString in the same position above.
            HiddenInnsContent(
                title = readString(),
                subtitle = readString(),
                image = readString(),
                buttonCaption = readString(),
            )
        }

        override fun newArray(size: Int): Array<HiddenInnsContent?> = arrayOfNulls(size)
    }
}
