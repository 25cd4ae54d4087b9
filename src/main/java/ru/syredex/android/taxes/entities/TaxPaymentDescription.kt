/*
 * Bundles an optional status, title and text, each a WidgetText, with an optional link, and
 * carries them through an Android Parcel. Every field defaults to null. Each WidgetText is written
 * behind an int presence flag, and the Parcel constructor reads the flags and values in the same
 * order.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import ru.syredex.android.feed.widget.base.WidgetText

@JsonClass(generateAdapter = true)
data class TaxPaymentDescription(
    @Json(name = "status") val status: WidgetText? = null,
    @Json(name = "title") val title: WidgetText? = null,
    @Json(name = "text") val text: WidgetText? = null,
    @Json(name = "link") val link: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.takeIf { it.readInt() != 0 }?.let { WidgetText.CREATOR.createFromParcel(parcel) },
        parcel.takeIf { it.readInt() != 0 }?.let { WidgetText.CREATOR.createFromParcel(parcel) },
        parcel.takeIf { it.readInt() != 0 }?.let { WidgetText.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With status null and title set, the parcel starts with 0, then 1, then the title's own
        // data, followed by the text flag and the link.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (text == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            text.writeToParcel(parcel, flags)
        }
        parcel.writeString(link)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaxPaymentDescription> {

        override fun createFromParcel(parcel: Parcel): TaxPaymentDescription {
            return TaxPaymentDescription(parcel)
        }

        override fun newArray(size: Int): Array<TaxPaymentDescription?> {
            return arrayOfNulls(size)
        }
    }
}
