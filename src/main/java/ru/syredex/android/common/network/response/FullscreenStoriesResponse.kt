/*
 * Holds the fullscreen stories payload: a list of FullscreenStory items, optional colour strings
 * and an event string, read from JSON by Moshi and passed between Android components as a
 * Parcelable. The parcel form writes the story count, then each story through its own writer, then
 * the five strings, and createFromParcel must read them back in exactly that order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.common.entities.FullscreenStory

@JsonClass(generateAdapter = true)
data class FullscreenStoriesResponse(
    @Json(name = "fullscreenStories")
    val fullscreenStories: List<FullscreenStory> = emptyList(),
    @Json(name = "progressColor")
    val progressColor: String?,
    @Json(name = "progressSelectedColor")
    val progressSelectedColor: String?,
    @Json(name = "backgroundColor")
    val backgroundColor: String?,
    @Json(name = "backgroundColor2")
    val backgroundColor2: String?,
    @Json(name = "eventAllStoriesWasShown")
    val eventAllStoriesWereShown: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The count prefix tells createFromParcel how many story blocks follow; for two stories
        // the parcel starts with 2 and then two story blocks.
        writeInt(fullscreenStories.size)
        fullscreenStories.forEach { it.writeToParcel(this, flags) }
        // The strings go after all the stories and in this fixed order, which the named arguments
        // in createFromParcel mirror.
        writeString(progressColor)
        writeString(progressSelectedColor)
        writeString(backgroundColor)
        writeString(backgroundColor2)
        writeString(eventAllStoriesWereShown)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FullscreenStoriesResponse> {
        override fun createFromParcel(parcel: Parcel): FullscreenStoriesResponse = with(parcel) {
            val fullscreenStoriesCount = readInt()
            val fullscreenStories = buildList(fullscreenStoriesCount) {
                // Inside buildList, the plain this would mean the list builder, so this@with
                // passes the parcel to each story reader.
                repeat(fullscreenStoriesCount) { add(FullscreenStory.CREATOR.createFromParcel(this@with)) }
            }

            // Kotlin evaluates the arguments in the order they are written, so the readString
            // calls consume the strings in the order writeToParcel wrote them.
            FullscreenStoriesResponse(
                fullscreenStories = fullscreenStories,
                progressColor = readString(),
                progressSelectedColor = readString(),
                backgroundColor = readString(),
                backgroundColor2 = readString(),
                eventAllStoriesWereShown = readString(),
            )
        }

        override fun newArray(size: Int): Array<FullscreenStoriesResponse?> = arrayOfNulls(size)
    }
}
