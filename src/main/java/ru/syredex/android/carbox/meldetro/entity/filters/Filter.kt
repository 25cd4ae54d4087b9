/*
 * Holds a filter made of brand strings and fuel entries. It can be read from and written to JSON
 * through Moshi, and passed between Android components as a Parcelable.
 */
package ru.syredex.android.carbox.meldetro.entity.filters

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationFuel

@JsonClass(generateAdapter = true)
data class Filter(

    @Json(name = "brands")
    val brands: List<String> = emptyList(),

    @Json(name = "typesOfFuel")
    val typesOfFuel: List<GasStationFuel> = emptyList()

) : Parcelable {

    /**
     * True only when both lists are empty, so a Filter() built from the defaults counts as empty.
     */
    val isEmpty: Boolean get() = brands.isEmpty() && typesOfFuel.isEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeStringList(brands)
            // The count goes first so that createFromParcel knows how many fuel entries follow the
            // brand list.
            writeInt(typesOfFuel.size)
            typesOfFuel.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = FilterCreator()
    }

    class FilterCreator : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(
                brands = parcel.createStringArrayList()!!,
                typesOfFuel = parcel.readInt().let { count ->
                    ArrayList<GasStationFuel>(count).apply {
                        repeat(count) {
                            // Each entry is read as one string and then one string list, so the
                            // write order in each entry's writeToParcel has to match.
                            add(GasStationFuel(parcel.readString()!!, parcel.createStringArrayList()!!))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }

}
