/*
 * Converts Error to and from a JSON object, writing all four keys in a fixed order and reading
 * them in any order while skipping unknown ones. While reading, a bitmask records which of the
 * defaulted fields appeared. If both appeared, the primary constructor is called. Otherwise the
 * Kotlin default-argument constructor is found by reflection, cached and called with that mask.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class Error(
 * @Json(name = "errorCode") val errorCode: Int,
 * @Json(name = "errorDesc") val message: String?,
 * @Json(name = "errorName") val name: String? = null,
 * @Json(name = "fields") val info: ValidationInfo? = null)
 * ```
 *
 * @see Error
 */
class ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {
    /**
     * Index order must match the selectName cases in fromJson: 0 errorCode, 1 errorDesc, 2
     * errorName, 3 fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorDesc", "errorName", "fields")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")
    /**
     * Shared by errorDesc and errorName, both nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")
    private val validationInfoAdapter: JsonAdapter<ValidationInfo?> = moshi.adapter(ValidationInfo::class.java, emptySet(), "info")
    /**
     * Reflective constructor cached after the first lookup; volatile so a write on one thread is
     * seen by others, and two threads racing on the first lookup both store the same constructor.
     */
    @Volatile
    private var constructor: Constructor<Error>? = null

    override fun toJson(writer: JsonWriter, value: Error?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errorCode")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("errorDesc")
        stringAdapter.toJson(writer, value.message)
        writer.name("errorName")
        stringAdapter.toJson(writer, value.name)
        writer.name("fields")
        validationInfoAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(27).apply {
        append("GeneratedJsonAdapter(Error)")
    }.toString()

    override fun fromJson(reader: JsonReader): Error {
        var errorCode: Int? = null
        var errorMessage: String? = null
        var errorName: String? = null
        var info: ValidationInfo? = null
        // Bit i stays set while constructor parameter i still needs its default; only bit 2 (name)
        // and bit 3 (info) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for errorCode throws, since the property is a non-null
                // Int.
                0 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
                1 -> errorMessage = stringAdapter.fromJson(reader)
                2 -> {
                    errorName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    info = validationInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 2 and 3 were both cleared, e.g. -1 and ~4 and ~8 gives 0xfffffff3,
        // meaning errorName and fields both appeared (even as null), so no defaults are needed.
        if (mask0 == 0xfffffff3.toInt()) {
            return errorCode?.let {
                Error(
                    errorCode = it,
                    message = errorMessage,
                    name = errorName,
                    info = info
                )
            } ?: throw Util.missingProperty("errorCode", "errorCode", reader)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructor ?:
            Error::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, ValidationInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                this@ErrorJsonAdapter.constructor = this
            }
            // With only errorCode and errorDesc present, mask0 stays -1, so this constructor fills
            // name and info from their defaults; the trailing null fills the marker slot.
            return localConstructor.newInstance(errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader), errorMessage, errorName, info, mask0, null)
        }
    }
}
