/*
 * Carries the settings for the full-screen web view screen (a URL, a back-arrow flag and an extra
 * Bundle) as a Parcelable, so they can travel inside an Intent or Bundle. writeToParcel and
 * FullScreenWebviewArgsCreator.createFromParcel must handle the fields in the same order: url,
 * then flag, then bundle.
 */
package ru.syredex.android.common.ui.webview

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class FullScreenWebviewArgs(
    val url: String,
    val showBackArrow: Boolean,
    val additionalData: Bundle
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenWebviewArgs> = FullScreenWebviewArgsCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullScreenWebviewArgs) return false

        if (url != other.url) return false
        if (showBackArrow != other.showBackArrow) return false
        // Bundle does not override equals, so this compares bundles by identity: two args holding
        // distinct bundles with the same contents are unequal.
        if (additionalData != other.additionalData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + showBackArrow.hashCode()
        result = 31 * result + additionalData.hashCode()
        return result
    }

    override fun toString(): String =
        "FullScreenWebviewArgs(url=$url, isShowBackArrow=$showBackArrow, additionalData=$additionalData)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.url)
        // The flag is written as 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (this.showBackArrow) 1 else 0)
        dest.writeBundle(this.additionalData)
    }

    class FullScreenWebviewArgsCreator : Parcelable.Creator<FullScreenWebviewArgs> {
        override fun createFromParcel(source: Parcel): FullScreenWebviewArgs {
            // Reads in write order; the !! throws if the url or the bundle comes back null.
            return FullScreenWebviewArgs(
                source.readString()!!,
                source.readInt() != 0,
                source.readBundle(FullScreenWebviewArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<FullScreenWebviewArgs?> {
            return arrayOfNulls(size)
        }
    }

}
