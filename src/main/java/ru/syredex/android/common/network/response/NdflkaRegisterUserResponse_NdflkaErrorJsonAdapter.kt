/*
 * Converts one NdflkaRegisterUserResponse.NdflkaError to and from JSON with Moshi. Both properties
 * are non-null in Kotlin, so fromJson rejects an explicit JSON null for either key. An absent key
 * still falls back to its declared default through the mask and the reflective default-argument
 * constructor. The field value is parsed by whatever adapter Moshi holds for FieldName, such as
 * FieldName.Adapter if that adapter was added to the Moshi builder.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NdflkaRegisterUserResponse_NdflkaErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NdflkaRegisterUserResponse.NdflkaError>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "field",
        "error"
    )

    private val fieldNameAdapter: JsonAdapter<NdflkaRegisterUserResponse.NdflkaError.FieldName?> = moshi.adapter(
        NdflkaRegisterUserResponse.NdflkaError.FieldName::class.java,
        emptySet(),
        "field"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error"
    )

    @Volatile
    private var cachedConstructor: Constructor<NdflkaRegisterUserResponse.NdflkaError>? = null

    override fun fromJson(reader: JsonReader): NdflkaRegisterUserResponse.NdflkaError {
        var mask = -1
        var field: NdflkaRegisterUserResponse.NdflkaError.FieldName? = null
        var error: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key whose value decodes to null is an error here and does not
                    // become UNKNOWN; only a missing key yields the default.
                    field = fieldNameAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "field_",
                        "field",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    error = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("error", "error", reader)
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
            // Both keys were seen (mask -0x4), so these casts cannot meet a null: each branch
            // above threw instead of storing one.
            NdflkaRegisterUserResponse.NdflkaError(
                field as NdflkaRegisterUserResponse.NdflkaError.FieldName,
                error as String
            )
        } else {
            // Example: {"error":"x"} alone leaves mask -3; bit 0 is still set, so the constructor
            // ignores the null passed for field and uses UNKNOWN.
            val localConstructor: Constructor<NdflkaRegisterUserResponse.NdflkaError> = this.cachedConstructor
                ?: NdflkaRegisterUserResponse.NdflkaError::class.java.getDeclaredConstructor(
                    NdflkaRegisterUserResponse.NdflkaError.FieldName::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }

            localConstructor.newInstance(field, error, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, e: NdflkaRegisterUserResponse.NdflkaError?) {
        if (e == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else writer.beginObject()
        writer.name("field")
        // FieldName is written through the adapter Moshi resolved; with FieldName.Adapter, that
        // output is the wire string in value rather than the constant name.
        fieldNameAdapter.toJson(writer, e.field)
        writer.name("error")
        stringAdapter.toJson(writer, e.error)
        writer.endObject()
    }

    override fun toString(): String {
        // 60 is the exact length of the resulting text: 21 + 38 + 1 characters.
        val sb: StringBuilder = StringBuilder(60)
        sb.append("GeneratedJsonAdapter(").append("NdflkaRegisterUserResponse.NdflkaError")
            .append(')')
        return sb.toString()
    }
}
