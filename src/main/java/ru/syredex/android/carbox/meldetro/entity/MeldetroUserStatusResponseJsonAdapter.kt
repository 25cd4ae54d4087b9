/*
 * Converts MeldetroUserStatusResponse to and from a JSON object whose keys drop the "is" prefix of
 * the Kotlin properties. fromJson records in a bit mask which of the four keys appeared. When all
 * four appeared, it calls the primary constructor. Otherwise it uses reflection to call a
 * constructor that also takes the mask, so missing properties get their declared defaults. That
 * constructor is looked up once and cached in a field shared by later calls.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeldetroUserStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeldetroUserStatusResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("userInitialized", "phoneVerified", "orderAllowed", "userProfileUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isUserInitialized"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "userProfileUrl"
        )

    /**
     * Volatile so that a constructor found on one thread is seen by others; a race only repeats
     * the same lookup.
     */
    @Volatile
    private var constructorCache: Constructor<MeldetroUserStatusResponse>? =
        null

    override fun fromJson(reader: JsonReader): MeldetroUserStatusResponse {
        // All 32 bits start set, and bits 0 to 3 are cleared as userInitialized, phoneVerified,
        // orderAllowed and userProfileUrl are read. The false and null starting values below are
        // placeholders for absent keys, whose still-set bit tells the constructor to use the
        // default instead.
        var mask0 = -1
        var isUserInitialized: Boolean? = false
        var isPhoneVerified: Boolean? = false
        var isOrderAllowed: Boolean? = false
        var userProfileUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isUserInitialized = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isUserInitialized",
                            "userInitialized",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isPhoneVerified = booleanAdapter.fromJson(reader)
                    if (isPhoneVerified == null) {
                        throw Util.unexpectedNull(
                            "isPhoneVerified",
                            "phoneVerified",
                            reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isOrderAllowed = booleanAdapter.fromJson(reader)
                    if (isOrderAllowed == null) {
                        throw Util.unexpectedNull(
                            "isOrderAllowed",
                            "orderAllowed", reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // A JSON null here is kept and still clears bit 3, so an explicit null
                    // overrides the default while an absent key does not.
                    userProfileUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means exactly the four low bits were cleared, so every key was present. With
        // only userInitialized and phoneVerified present, mask0 ends as 0xfffffffc; bits 2 and 3
        // remain set, and the branch below applies defaults for orderAllowed and userProfileUrl.
        return if (mask0 == 0xfffffff0.toInt()) {
            MeldetroUserStatusResponse(
                isUserInitialized = isUserInitialized!!, // Cannot be null here
                isPhoneVerified = isPhoneVerified!!, // Cannot be null here
                isOrderAllowed = isOrderAllowed!!, // Cannot be null here
                userProfileUrl = userProfileUrl
            )
        } else {
            // The parameter list must match the constructor's: the four property types, an Int
            // mask and the marker type. getDeclaredConstructor throws if no such constructor
            // exists.
            val localConstructor: Constructor<MeldetroUserStatusResponse> =
                this.constructorCache
                    ?: MeldetroUserStatusResponse::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )!!.also { this.constructorCache = it }

            // The trailing null fills the marker parameter, which carries no value.
            localConstructor.newInstance(
                isUserInitialized,
                isPhoneVerified,
                isOrderAllowed,
                userProfileUrl,
                mask0,
                null
            )
        }
    }

    /**
     * All four keys are always written, using the same names that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: MeldetroUserStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userInitialized")
        booleanAdapter.toJson(writer, value_.isUserInitialized)
        writer.name("phoneVerified")
        booleanAdapter.toJson(writer, value_.isPhoneVerified)
        writer.name("orderAllowed")
        booleanAdapter.toJson(writer, value_.isOrderAllowed)
        writer.name("userProfileUrl")
        stringAdapter.toJson(writer, value_.userProfileUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("MeldetroUserStatusResponse")
            append(')')
        }
    }
}
