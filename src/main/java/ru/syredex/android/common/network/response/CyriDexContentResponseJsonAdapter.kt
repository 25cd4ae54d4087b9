/*
 * Reads and writes CyriDexContentResponse as a JSON object with the keys "form" and
 * "feedbackType", and hands each value to an adapter taken from the Moshi instance. fromJson
 * records in a bit mask which keys appeared. If both appeared, it calls the primary constructor.
 * If any key was missing, it calls the Kotlin default-argument constructor, which is looked up
 * once by reflection and kept in constructorRef. toJson only forwards to writeValue.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CyriDexContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CyriDexContentResponse>() {
    /**
     * Positions match the when branches below: 0 is form, 1 is feedbackType, and any other key
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("form", "feedbackType")
    private val formAdapter: JsonAdapter<CyriDexContentResponse.Form?> = moshi.adapter(CyriDexContentResponse.Form::class.java, emptySet(), "form")
    private val feedbackTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "feedbackType")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CyriDexContentResponse>? = null

    override fun toJson(writer: JsonWriter, value: CyriDexContentResponse?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): CyriDexContentResponse {
        // Starts with every bit set, and each key read clears its own bit. A repeated key just
        // overwrites the earlier value.
        var mask0 = -1
        reader.beginObject()
        var form: CyriDexContentResponse.Form? = null
        var feedbackType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    form = formAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    feedbackType = feedbackTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are read, the mask is -1 & ~1 & ~2 = -4. If only "form" came, the mask is
        // -2, and the still-set bit 1 makes the constructor default feedbackType to null.
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == -4) {
            CyriDexContentResponse(
                form = form,
                feedbackType = feedbackType
            ) as CyriDexContentResponse
        } else {
            val localConstructor: Constructor<CyriDexContentResponse> = this.constructorRef ?: (CyriDexContentResponse::class.java.getDeclaredConstructor(CyriDexContentResponse.Form::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            localConstructor.newInstance(
                form,
                feedbackType,
                mask0,
                null
            )
        }
    }

    fun writeValue(writer: JsonWriter, response: CyriDexContentResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("form")
        formAdapter.toJson(writer, response.form)
        writer.name("feedbackType")
        feedbackTypeAdapter.toJson(writer, response.feedbackType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CyriDexContentResponse"})"
    }
}
