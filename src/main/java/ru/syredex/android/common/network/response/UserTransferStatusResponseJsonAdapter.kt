/*
 * Reads and writes UserTransferStatusResponse as a JSON object with the keys "code" and "desc".
 * Status values go through whatever Moshi adapter is resolved for Status, and the description goes
 * through the String adapter. While parsing, a bit mask records which defaultable properties were
 * present. That mask picks either the plain constructor or a reflectively looked-up synthetic
 * constructor that fills in defaults.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class UserTransferStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserTransferStatusResponse>()  {
    /**
     * Indexes follow this order: selectName returns 0 for "code", 1 for "desc" and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val statusAdapter: JsonAdapter<UserTransferStatusResponse.Status> =
        moshi.adapter(UserTransferStatusResponse.Status::class.java, emptySet(), "status")

    private val descriptionAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Caches the reflective constructor after its first lookup, so later parses skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserTransferStatusResponse>? = null

    override fun toString(): String {
        val sb = StringBuilder(48)
        sb.append("GeneratedJsonAdapter(UserTransferStatusResponse)")
        return sb.toString()
    }

    override fun toJson(writer: JsonWriter, value_: UserTransferStatusResponse?) {
        var value_ = value_
        if (value_ == null) {
            // Null is rejected here. Callers that need to write nulls must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        statusAdapter.toJson(writer, value_.status)
        writer.name("desc")
        descriptionAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserTransferStatusResponse {
        reader.beginObject()
        var statusTemp: UserTransferStatusResponse.Status? = null
        var descriptionTemp: String? = null
        // All bits start set. A cleared bit means that property's value was read from JSON; only
        // description (bit 1) has a default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    statusTemp = statusAdapter.fromJson(reader)
                    if (statusTemp == null) {
                        // A "code" key holding a value the status adapter maps to null fails here.
                        throw Util.unexpectedNull("status", "code", reader)
                    }
                    continue
                }
                1 -> {
                    descriptionTemp = descriptionAdapter.fromJson(reader)
                    // For example, -1 and -3 gives -3. This clears bit 1 even when "desc" was an
                    // explicit JSON null, so that null is kept rather than defaulted.
                    mask = mask and -3
                    continue
                }
            }
        }
        reader.endObject()
        // A mask of -3 means "desc" was present, so the ordinary constructor can be called
        // directly.
        if (mask == -3) {
            if (statusTemp == null) {
                // Status has no default, so a missing "code" key is an error on both paths.
                throw Util.missingProperty("status", "code", reader)
            }
            return UserTransferStatusResponse(statusTemp, descriptionTemp)
        } else {
            // Defaults for absent properties are applied by the synthetic constructor
            val localConstructor: Constructor<UserTransferStatusResponse> =
                this.constructorRef ?: UserTransferStatusResponse::class.java.getDeclaredConstructor(
                    UserTransferStatusResponse.Status::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            if (statusTemp == null) {
                throw Util.missingProperty("status", "code", reader)
            }
            // The mask still has bit 1 set, which tells the synthetic constructor to apply the
            // default null for description.
            return localConstructor.newInstance(statusTemp, descriptionTemp, mask, null)
        }
    }
}
