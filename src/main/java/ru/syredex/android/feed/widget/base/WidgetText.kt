/*
 * Models a piece of styled text that is read from JSON and passed through Parcels. fontStyle is
 * the only field with a presence marker: writeToParcel writes 0 for null, or 1 followed by the
 * enum's name. The creator reads that marker before deciding whether to read the name. In JSON the
 * enum is carried by its lowercase value, but in a Parcel it is carried by its constant name, so
 * the two forms are not interchangeable.
 */
package ru.syredex.android.feed.widget.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class WidgetText(

    @Json(name = "text")
    val text: String,

    @Json(name = "color")
    val color: String?,

    @Json(name = "fontStyle")
    val fontStyle: FontStyle?,

    @Json(name = "action")
    val action: String?,

    @Json(name = "eventTextClicked")
    val eventTextClicked: String?

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "WidgetText(text=$text," +
        " color=$color," +
        " fontStyle=$fontStyle," +
        " action=$action," +
        " eventClicked=$eventTextClicked)"

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(color)

        if (fontStyle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            fontStyle.writeToParcel(dest, flags)
        }

        writeString(action)
        writeString(eventTextClicked)
    }

    enum class FontStyle(val value: String) : Parcelable {

        UNKNOWN("unknown"),
        UNDERLINE("underline");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            /**
             * Strings that match no value fall back to UNKNOWN instead of failing. For example,
             * "underline" gives UNDERLINE and "bold" gives UNKNOWN.
             */
            fun fromValue(value: String): FontStyle {
                return entries.firstOrNull { it.value == value } ?: UNKNOWN
            }

            @JvmField val CREATOR: Parcelable.Creator<FontStyle> = FontStyleCreator()
        }

        private class FontStyleCreator : Parcelable.Creator<FontStyle> {
            /**
             * valueOf throws on a string that is not a constant name, and the !! throws if the
             * parcel holds a null string.
             */
            override fun createFromParcel(parcel: Parcel): FontStyle = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<FontStyle?> = arrayOfNulls(size)
        }

        /**
         * Moshi adapter converting a [FontStyle] to and from its JSON string value.
         */
        class Adapter {
            @FromJson
            fun fromJson(reader: JsonReader): FontStyle = when (reader.peek()) {
                JsonReader.Token.STRING -> fromValue(reader.nextString())
                else -> reader.skipValue().let { UNKNOWN } // An unexpected JSON value
            }

            @ToJson
            fun toJson(fontStyle: FontStyle): String = fontStyle.value
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WidgetText> = WidgetTextCreator()
    }

    private class WidgetTextCreator : Parcelable.Creator<WidgetText> {
        /**
         * text uses !! because writeToParcel writes the non-null text first, with no marker.
         */
        override fun createFromParcel(parcel: Parcel): WidgetText {
            return WidgetText(
                text = parcel.readString()!!,
                color = parcel.readString(),
                fontStyle = when(parcel.readInt()) {
                    // Any marker other than 0 is treated as present.
                    0 -> null
                    else -> FontStyle.CREATOR.createFromParcel(parcel)
                },
                action = parcel.readString(),
                eventTextClicked = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WidgetText?> {
            return arrayOfNulls(size)
        }
    }

}
