/*
 * Converts AutoPayment.StsInfo to and from a JSON object with five keys. "id" and "stsNumber" are
 * required; the three vehicle fields are nullable and may be absent. While fromJson reads the
 * keys, it records in an int mask which optional keys it saw. When every optional key was seen,
 * fromJson calls the normal constructor. Otherwise it calls, through reflection, the Kotlin
 * defaults constructor with that mask, so parameter defaults apply to the absent fields. toJson
 * always writes all five keys in a fixed order.
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoPayment_StsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPayment.StsInfo>() {

    @Volatile
    private var constructorRef: Constructor<AutoPayment.StsInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "stsNumber", "vehiclePlateNumber", "vehiclePlateRegion", "vehicleModel"
    )

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stsNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stsNumber")

    /**
     * One adapter serves all three nullable vehicle fields, even though it is named for the first.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "vehiclePlateNumber")

    override fun fromJson(reader: JsonReader): AutoPayment.StsInfo {
        reader.beginObject()
        // Each optional property that is read clears its bit in the mask
        var mask = -1
        var id: Long? = null
        var stsNumber: String? = null
        var vehiclePlateNumber: String? = null
        var vehiclePlateRegion: String? = null
        var vehicleModel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> stsNumber = stsNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stsNumber",
                        "stsNumber", reader)
                // An explicit JSON null still clears the bit, so the field becomes null rather
                // than its declared default.
                2 -> {
                    vehiclePlateNumber = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    vehiclePlateRegion = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    vehicleModel = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so no defaults are needed
        if (mask == -29) {
            return AutoPayment.StsInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                stsNumber = stsNumber ?: throw Util.missingProperty("stsNumber", "stsNumber", reader),
                vehiclePlateNumber = vehiclePlateNumber,
                vehiclePlateRegion = vehiclePlateRegion,
                vehicleModel = vehicleModel
            )
        }
        // Otherwise use the defaults constructor, which takes the mask of missing properties
        val localConstructor: Constructor<AutoPayment.StsInfo> = this.constructorRef
            ?: AutoPayment.StsInfo::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is passed as the int argument, and the trailing null fills the marker
        // parameter. A set bit tells the constructor to use that parameter's default. So with mask
        // -5, the defaults apply to region and model, while the plate number comes from the JSON.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            stsNumber ?: throw Util.missingProperty("stsNumber", "stsNumber", reader),
            vehiclePlateNumber,
            vehiclePlateRegion,
            vehicleModel,
            mask,
            null
        )
    }

    /**
     * Unlike fromJson, this writes every key, including the nullable ones, in the order of the
     * options list.
     */
    override fun toJson(writer: JsonWriter, info: AutoPayment.StsInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, info.id)
        writer.name("stsNumber")
        stsNumberAdapter.toJson(writer, info.stsNumber)
        writer.name("vehiclePlateNumber")
        stringAdapter.toJson(writer, info.vehiclePlateNumber)
        writer.name("vehiclePlateRegion")
        stringAdapter.toJson(writer, info.vehiclePlateRegion)
        writer.name("vehicleModel")
        stringAdapter.toJson(writer, info.vehicleModel)
        writer.endObject()
    }

    /**
     * 41 = 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AutoPayment.StsInfo").append(')')
    }
}
