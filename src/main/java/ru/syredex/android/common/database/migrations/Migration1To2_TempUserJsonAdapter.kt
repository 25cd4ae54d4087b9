/*
 * Moshi adapter that turns the legacy preferences JSON into a TempUser and back. fromJson walks
 * the object once, storing each known field and clearing that field's bit in a mask. If all four
 * fields arrived it calls the constructor directly; otherwise it hands the mask to the Kotlin
 * defaults constructor, found by reflection and cached. toJson writes all four names in fixed
 * order, nulls included.
 */
package ru.syredex.android.common.database.migrations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.database.migrations.Migration1To2.TempUser
import java.lang.reflect.Constructor

internal class Migration1To2_TempUserJsonAdapter(moshi: Moshi) : JsonAdapter<TempUser>() {

    /**
     * The index in this list is what selectName returns: id 0, salt 1, msisdn 2, email 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "salt", "msisdn", "email")

    private val intAdapter = moshi.adapter<Int>(
            Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One nullable string adapter serves salt, msisdn and email.
     */
    private val stringAdapter = moshi.adapter<String?>(
            String::class.java, emptySet(), "salt")

    @Volatile
    private var cachedConstructor: Constructor<TempUser>? =
            null

    override fun fromJson(reader: JsonReader): TempUser {
        // All bits are set at the start; bits 0 to 3 are cleared as id, salt, msisdn and email are
        // read.
        var mask0 = -1
        var id = 0
        var salt: String? = null
        var msisdn: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null id throws JsonDataException, which migrateLegacyUser catches.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Null is accepted here and clears the bit just as a string value does.
                    salt = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    msisdn = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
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
        // All four bits cleared gives 0xfffffff0. For {"id":5,"email":"a"} bits 0 and 3 clear,
        // leaving 0xfffffff6, so salt and msisdn come from their null defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            TempUser(
                    id = id,
                    salt = salt,
                    msisdn = msisdn,
                    email = email
            )
        } else {
            // The lookup happens only for the first partial object; later calls reuse the
            // @Volatile cached constructor.
            val localConstructor: Constructor<TempUser> =
                    this.cachedConstructor ?: TempUser::class.java.getDeclaredConstructor(
                                    Int::class.javaPrimitiveType,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                            )
                            .also { this.cachedConstructor = it }
            localConstructor.newInstance(
                    id,
                    salt,
                    msisdn,
                    email,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TempUser?) {
        // Null values are refused; a caller that needs them must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("salt")
        stringAdapter.toJson(writer, value.salt)
        writer.name("msisdn")
        stringAdapter.toJson(writer, value.msisdn)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Migration1To2.TempUser")
        append(')')
    }
}
