/*
 * Models a review request outcome. It is either nothing to show or a ReviewSuccess carrying the
 * ReviewInfo needed to launch the flow. ReviewSuccess implements Parcelable by writing and reading
 * its single ReviewInfo.
 */
package ru.syredex.android.common.managers.review

import android.os.Parcel
import android.os.Parcelable
import com.google.android.play.core.review.ReviewInfo

sealed class Result {
    object Empty : Result()

    data class ReviewSuccess(val info: ReviewInfo) : Result(), Parcelable {
        companion object CREATOR : Parcelable.Creator<ReviewSuccess> {
            override fun createFromParcel(parcel: Parcel): ReviewSuccess {
                // The non-null assertion throws if the parcel holds a null ReviewInfo.
                return ReviewSuccess(parcel.readParcelable(ReviewSuccess::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ReviewSuccess?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This is the only value written, and it must match the single read in
            // createFromParcel.
            out.writeParcelable(info, flags)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
