/*
 * Creates a Moshi polymorphic adapter factory for DocPopupContent keyed on the JSON "type" field.
 * "simple" selects SimplePopupContent and "fullscreenAddDl" selects FullscreenAddDlPopupContent.
 * With no default set, Moshi rejects any other label. The private Type enum supplies those labels
 * and can also travel through a Parcel by its constant name.
 */
package ru.syredex.android.common.network.adapter

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import ru.syredex.android.main.popup.v2.item.content.FullscreenAddDlPopupContent
import ru.syredex.android.main.popup.v2.item.content.SimplePopupContent

abstract class PopupContentAdapterFactory {

    companion object {

        fun create(): PolymorphicJsonAdapterFactory<DocPopupContent> =
            PolymorphicJsonAdapterFactory.of(DocPopupContent::class.java, "type")
                .withSubtype(SimplePopupContent::class.java, Type.SIMPLE.value)
                .withSubtype(FullscreenAddDlPopupContent::class.java, Type.FULLSCREEN_ADD_DL.value)
    }

    private enum class Type(val value: String) : Parcelable {
        SIMPLE("simple"),
        FULLSCREEN_ADD_DL("fullscreenAddDl"),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Stores name, for example FULLSCREEN_ADD_DL, not the JSON label, so the parcel form
            // is separate from the wire format.
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Type> {

            /**
             * The read string must be an exact constant name; null fails at !! and anything else
             * makes valueOf throw.
             */
            override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<out Type?> = arrayOfNulls(size)
        }
    }
}
