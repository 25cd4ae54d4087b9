/*
 * Describes a fullscreen story with optional texts, image, button, close color, event name and
 * timeout; it can be read from JSON and passed between Android components as a Parcelable.
 * writeToParcel and FullscreenStoryCreator must walk the fields in the same order with the same
 * null flags, or every later field is read out of place.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

@JsonClass(
    generateAdapter = true
)
data class FullscreenStory (
    @Json(name = "storyName")
    val storyName: WidgetText?,

    @Json(name = "title")
    val title: WidgetText?,

    @Json(name = "text")
    val text: WidgetText?,

    @Json(name = "imageCenter")
    val imageCenter: String?,

    @Json(name = "button")
    val button: WidgetButton?,

    @Json(name = "closeColor")
    val closeColor: String?,

    @Json(name = "eventScreenShown")
    val eventScreenShown: String?,

    @Json(name = "timeoutInSeconds")
    val timeoutInSeconds: Int?
): Parcelable  {
    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    class FullscreenStoryCreator: Parcelable.Creator<FullscreenStory> {
        override fun newArray(size: Int): Array<FullscreenStory?> {
            return  arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): FullscreenStory {
            return FullscreenStory(
                storyName = if(parcel.readInt() == 0)  null else WidgetText.CREATOR.createFromParcel(parcel),
                title = if(parcel.readInt() == 0)  null else WidgetText.CREATOR.createFromParcel(parcel),
                text = if(parcel.readInt() == 0)  null else WidgetText.CREATOR.createFromParcel(parcel),
                imageCenter = parcel.readString(),
                button = if(parcel.readInt() == 0)  null else  WidgetButton.CREATOR.createFromParcel(parcel),
                closeColor = parcel.readString(),
                eventScreenShown = parcel.readString(),
                timeoutInSeconds = if(parcel.readInt() == 0)  null else parcel.readInt()
            )
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0/1 flag comes before each nested object, since its own writeToParcel cannot encode
        // null; createFromParcel reads the flag first.
        if (storyName == null) out.writeInt(0) else { out.writeInt(1); storyName.writeToParcel(out, flags)}
        if (title == null) out.writeInt(0) else { out.writeInt(1); title.writeToParcel(out, flags)}
        if (text == null) out.writeInt(0) else { out.writeInt(1); text.writeToParcel(out, flags)}
        // Strings need no flag, because Parcel.writeString and readString carry null themselves.
        out.writeString(imageCenter)
        if (button == null) out.writeInt(0) else { out.writeInt(1); button.writeToParcel(out, flags)}
        out.writeString(closeColor)
        out.writeString(eventScreenShown)
        // A set timeout takes two ints, flag 1 then the value, so 30 is written as 1, 30; null
        // writes a single 0.
        if (timeoutInSeconds == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(timeoutInSeconds)}
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparcelling
         * this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FullscreenStory> = FullscreenStoryCreator()
    }

    /**
     * Labels timeoutInSeconds as timeout.
     */
    override fun toString(): String {
        return "FullscreenStory(storyName=$storyName, title=$title, text=$text, imageCenter=$imageCenter, button=$button, closeColor=$closeColor, eventScreenShown=$eventScreenShown, timeout=$timeoutInSeconds)"
    }

}
