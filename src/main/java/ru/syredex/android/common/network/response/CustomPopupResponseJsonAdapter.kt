/*
 * Reads and writes CustomPopupResponse, whose single customPopup field has a default value.
 * fromJson records in a bit mask whether the key appeared. If it did, the primary constructor is
 * called. If it did not, the Kotlin defaults constructor is found by reflection, cached in
 * constructorRef, and called instead.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.main.popup.item.CustomPopup

class CustomPopupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomPopupResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("customPopup")

    private val customPopupAdapter: JsonAdapter<CustomPopup> =
        moshi.adapter<CustomPopup>(CustomPopup::class.java,
            emptySet(), "customPopup")


    override fun fromJson(reader: JsonReader): CustomPopupResponse {
        reader.beginObject()

        var customPopup: CustomPopup? = null
        // Starts with every bit set. Bit 0 stands for customPopup and is cleared once the key is
        // read, so -1 means absent and 0xfffffffe means present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check: a JSON null is stored as null, which the nullable
                    // field allows.
                    customPopup = customPopupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: a body of {} leaves mask0 at -1, so the else branch passes -1 and the default
        // applies. {"customPopup":null} makes mask0 0xfffffffe and takes this branch.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CustomPopupResponse(
                customPopup = customPopup
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CustomPopupResponse> =
                this.constructorRef ?:
                CustomPopupResponse::class.java.getDeclaredConstructor(CustomPopup::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                customPopup,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomPopupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customPopup")
        customPopupAdapter.toJson(writer, value.customPopup)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CustomPopupResponse")
            .append(')')
    }

    /**
     * Volatile, so a constructor looked up on one thread is visible to others. Two threads may
     * each look it up, and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<CustomPopupResponse>? = null
}
