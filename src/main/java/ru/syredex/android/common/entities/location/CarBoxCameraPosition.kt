/*
 * Holds a map camera target, made of a required centre point, optional top-left and bottom-right
 * corner points, a top-screen focus flag and a zoom level. It is read from JSON through the
 * matching generated adapter and sent between Android components as a Parcelable. Parceling writes
 * fields in a fixed order, and the nested points use LocationData's own parcel format. Reading
 * must consume the fields in exactly that same order.
 */
package ru.syredex.android.common.entities.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarBoxCameraPosition(
    @Json(name = "locationData") val locationData: LocationData,
    @Json(name = "topLeftPoint") val topLeftPoint: LocationData? = null,
    @Json(name = "bottomRightPoint") val bottomRightPoint: LocationData? = null,
    @Json(name = "isFocusOnTopScreen") val isFocusOnTopScreen: Boolean = false,
    @Json(name = "zoom") val zoom: Float,
) : Parcelable {

    companion object {
        /**
         * A fallback position at latitude 0, longitude 0, zoom 0, with no corners and the focus
         * flag off.
         */
        val DEFAULT = CarBoxCameraPosition(locationData = LocationData(longitude = 0.0, latitude = 0.0), zoom = 0f)

        @JvmField
        val CREATOR: Parcelable.Creator<CarBoxCameraPosition> = object : Parcelable.Creator<CarBoxCameraPosition> {
            // The reads must follow writeToParcel field by field. Each optional corner is preceded
            // by an int flag, and a flag of 0 means no point data follows.
            override fun createFromParcel(parcel: Parcel) = CarBoxCameraPosition(
                locationData = LocationData.CREATOR.createFromParcel(parcel),
                topLeftPoint = if (parcel.readInt() == 0) null else LocationData.CREATOR.createFromParcel(parcel),
                bottomRightPoint = if (parcel.readInt() == 0) null else LocationData.CREATOR.createFromParcel(parcel),
                isFocusOnTopScreen = parcel.readInt() != 0,
                zoom = parcel.readFloat()
            )

            override fun newArray(size: Int): Array<CarBoxCameraPosition?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        locationData.writeToParcel(out, flags)
        // The 0/1 flag lets createFromParcel tell an absent corner from a present one before it
        // reads any nested doubles.
        if (topLeftPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            topLeftPoint.writeToParcel(out, flags)
        }
        if (bottomRightPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bottomRightPoint.writeToParcel(out, flags)
        }
        // A Boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(if (isFocusOnTopScreen) 1 else 0)
        out.writeFloat(zoom)
    }
}
