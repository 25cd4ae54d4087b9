/*
 * Builds a Moshi polymorphic adapter factory for PopupItem that picks the subtype from the JSON
 * "type" field: "byScreen" maps to ScreenPopup and "byDoc" to DocPopup. Per Moshi, any other label
 * fails to parse, because no fallback is set. The private Type enum holds these labels.
 */
package ru.syredex.android.common.network.adapter

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import android.os.Parcel
import android.os.Parcelable
import popup.PopupItem
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup

abstract class PopupAdapterFactory {

    companion object {

        fun create(): PolymorphicJsonAdapterFactory<PopupItem> =
            PolymorphicJsonAdapterFactory.of(PopupItem::class.java, "type")
                .withSubtype(ScreenPopup::class.java, Type.BY_SCREEN.value)
                .withSubtype(DocPopup::class.java, Type.BY_DOC.value)
    }

    private enum class Type(val value: String) : Parcelable {
        BY_SCREEN("byScreen"),
        BY_DOC("byDoc"),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the constant name, such as BY_SCREEN rather than "byScreen", because
            // createFromParcel restores it with valueOf.
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Type> {

            /**
             * A null string fails at !!, and an unknown name makes valueOf throw.
             */
            override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<out Type?> = arrayOfNulls(size)
        }
    }
}
