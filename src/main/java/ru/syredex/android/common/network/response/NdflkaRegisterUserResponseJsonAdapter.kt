/*
 * Converts NdflkaRegisterUserResponse to and from JSON with Moshi. The link string goes through a
 * String adapter, and the errors array goes through a List<NdflkaError> adapter obtained from the
 * same Moshi instance. fromJson records which of the two keys appeared in a mask and uses it to
 * choose between the plain constructor and the cached default-argument constructor.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NdflkaRegisterUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NdflkaRegisterUserResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "link",
        "errors",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "link"
    )

    /**
     * Built from a parameterized List type, so Moshi parses each element with whatever adapter it
     * holds for NdflkaError.
     */
    private val errorsAdapter: JsonAdapter<List<NdflkaRegisterUserResponse.NdflkaError>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            NdflkaRegisterUserResponse.NdflkaError::class.java
        ),
        emptySet(),
        "errors"
    )

    @Volatile
    private var cachedConstructor: Constructor<NdflkaRegisterUserResponse>? = null

    override fun fromJson(reader: JsonReader): NdflkaRegisterUserResponse {
        reader.beginObject()
        var link: String? = null
        var errors: List<NdflkaRegisterUserResponse.NdflkaError>? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    link = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    errors = errorsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask mark parameters left at their default values.
        return if (mask == -0x4) {
            // Both bits are cleared here: -1 with ~1 and ~2 applied equals -4, which is -0x4, so
            // both values came from the JSON.
            NdflkaRegisterUserResponse(link, errors)
        } else {
            // Example: a body holding only "link" leaves mask -3; bit 1 stays set, and this
            // constructor gives errors its default of null. The Volatile field lets a constructor
            // found on one thread be seen by other threads.
            val localConstructor: Constructor<NdflkaRegisterUserResponse> = this.cachedConstructor
                ?: NdflkaRegisterUserResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.cachedConstructor = it
                }

            localConstructor.newInstance(link, errors, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: NdflkaRegisterUserResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("link")
            stringAdapter.toJson(writer, response.link)
            writer.name("errors")
            // The errors key is written even when the list is null; whether a null name actually
            // appears depends on the writer's serializeNulls setting.
            errorsAdapter.toJson(writer, response.errors)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(48)
        sb.append("GeneratedJsonAdapter(").append("NdflkaRegisterUserResponse").append(')')
        return sb.toString()
    }
}
