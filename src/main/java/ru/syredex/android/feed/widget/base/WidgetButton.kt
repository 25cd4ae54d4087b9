/*
 * Holds a button model that is read from JSON under the annotated names and passed between Android
 * components in a Parcel. writeToParcel and the private creator must handle the fields in the same
 * order. Caption comes first, using WidgetText's own parcel format, followed by color, action and
 * eventButtonClicked as plain strings.
 */
package ru.syredex.android.feed.widget.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetButton(

    @Json(name = "caption")
    val caption: WidgetText,

    @Json(name = "color")
    val color: String? = null,

    @Json(name = "action")
    val action: String? = null,

    @Json(name = "eventButtonClicked")
    val eventButtonClicked: String? = null

): Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "WidgetButton(caption=$caption," +
        " color=$color," +
        " action=$action," +
        " eventClicked=$eventButtonClicked)"

    /**
     * Caption is written with no null marker because the property is non-null. Any change to this
     * order must be mirrored in createFromParcel, or every later field will be read from the wrong
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        caption.writeToParcel(dest, flags)
        dest.writeString(color)
        dest.writeString(action)
        dest.writeString(eventButtonClicked)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WidgetButton> = WidgetButtonCreator()
    }

    private class WidgetButtonCreator : Parcelable.Creator<WidgetButton> {
        override fun createFromParcel(parcel: Parcel): WidgetButton {
            return WidgetButton(
                caption = WidgetText.CREATOR.createFromParcel(parcel),
                color = parcel.readString(),
                action = parcel.readString(),
                eventButtonClicked = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WidgetButton?> {
            return arrayOfNulls(size)
        }
    }

}
