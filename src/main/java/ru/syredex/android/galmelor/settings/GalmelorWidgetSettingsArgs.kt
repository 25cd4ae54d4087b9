/*
 * Holds the notification settings URL and the vehicle plates with policies so they can travel as a
 * Parcelable. writeToParcel writes the URL and then the plate list, and createFromParcel must read
 * them back in that same order.
 */
package ru.syredex.android.galmelor.settings

import android.os.Parcel
import android.os.Parcelable

data class GalmelorWidgetSettingsArgs(
    val notificationSettingsUrl: String,
    val vehiclePlatesWithPolicies: List<String>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GalmelorWidgetSettingsArgs> {

            override fun createFromParcel(parcel: Parcel): GalmelorWidgetSettingsArgs {
                // The !! assertions hold because both properties are non-null, so writeToParcel
                // never writes null for them.
                return GalmelorWidgetSettingsArgs(
                    notificationSettingsUrl = parcel.readString()!!,
                    vehiclePlatesWithPolicies = parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<GalmelorWidgetSettingsArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(notificationSettingsUrl)
        out.writeStringList(vehiclePlatesWithPolicies)
    }
}
