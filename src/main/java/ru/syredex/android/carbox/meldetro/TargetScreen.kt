/*
 * Names the target screens as a Parcelable enum. Each value is written as its name and restored
 * with valueOf.
 */
package ru.syredex.android.carbox.meldetro

import android.os.Parcel
import android.os.Parcelable

enum class TargetScreen : Parcelable {
    PHONE_ONBOARDING,
    PHONE_REQUEST,
    CARD_ONBOARDING,
    PROFILE,
    ORDER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TargetScreen> {
        override fun createFromParcel(parcel: Parcel): TargetScreen {
            // A null string fails at !!, and an unknown name makes valueOf throw.
            return TargetScreen.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TargetScreen?> {
            return arrayOfNulls(size)
        }
    }
}
