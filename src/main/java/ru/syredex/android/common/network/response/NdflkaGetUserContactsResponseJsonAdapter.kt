/*
 * Converts NdflkaGetUserContactsResponse to and from a JSON object through Moshi's streaming API.
 * fromJson reads each known key through one shared nullable String adapter and clears that key's
 * bit in an int mask. Once the object closes, the mask decides between the plain constructor and
 * Kotlin's synthetic default-argument constructor, which is looked up by reflection once and then
 * cached. toJson writes all four keys back in a fixed order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NdflkaGetUserContactsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NdflkaGetUserContactsResponse>() {

    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson rely on lastname=0, firstname=1, phone=2, email=3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lastname",
        "firstname",
        "phone",
        "email",
    )

    /**
     * One adapter serves all four properties because they share the type String?, so a JSON null
     * yields null rather than an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lastname",
    )

    @Volatile
    private var cachedConstructor: Constructor<NdflkaGetUserContactsResponse>? = null

    override fun fromJson(reader: JsonReader): NdflkaGetUserContactsResponse {
        var mask = -1
        var lastname: String? = null
        var firstname: String? = null
        var phone: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastname = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    firstname = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // An unknown name makes selectName return -1; both the name and its value are
                    // skipped so that the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask mark parameters left at their default values.
        return if (mask == -0x10) {
            // Reached only when bits 0 to 3 were all cleared: -1 with its low four bits cleared is
            // -16, which is -0x10.
            NdflkaGetUserContactsResponse(lastname, firstname, phone, email)
        } else {
            // Example: a body with only phone and email leaves mask -13, with bits 0 and 1 still
            // set, so this constructor substitutes the declared defaults for lastname and
            // firstname. A repeated key overwrites the earlier value and clears the same bit
            // again.
            val localConstructor: Constructor<NdflkaGetUserContactsResponse> = this.cachedConstructor
                ?: NdflkaGetUserContactsResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }

            localConstructor.newInstance(lastname, firstname, phone, email, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: NdflkaGetUserContactsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("lastname")
            stringAdapter.toJson(writer, response.lastname)
            writer.name("firstname")
            stringAdapter.toJson(writer, response.firstname)
            writer.name("phone")
            stringAdapter.toJson(writer, response.phone)
            writer.name("email")
            stringAdapter.toJson(writer, response.email)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(").append("NdflkaGetUserContactsResponse").append(')')
        return sb.toString()
    }
}
