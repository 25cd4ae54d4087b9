/*
 * Converts RegistrationAddress to and from a JSON object whose ten keys are all optional strings.
 * fromJson walks the object's keys and maps each known key through the options table to a local
 * variable. Unknown keys are skipped, and the address is built once the closing brace is consumed.
 * toJson writes all ten keys through one shared string adapter, in the same order as the table.
 * Nothing is required, so an empty object reads as an address whose every field is null.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationAddress>() {
    /**
     * The order here fixes the indices 0 to 9 used in fromJson's when; changing it means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address",
            "buildingNumber", "city", "cityCode", "cityUuid", "fiasId", "flatNumber",
            "houseNumber", "street", "streetCode")

    /**
     * Shared by all ten fields; "address" is only the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "address")

    override fun toString(): String {
        // 41 equals 21 characters for "GeneratedJsonAdapter(", 19 for "RegistrationAddress" and 1
        // for the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("RegistrationAddress")
            append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value: RegistrationAddress?) {
        writeRegistrationAddress(writer, value)
    }

    /**
     * The reader must sit at an object's start; beginObject fails on a JSON null or any other
     * token, so the nullable return is never null.
     */
    override fun fromJson(reader: JsonReader): RegistrationAddress? {
        reader.beginObject()
        var address: String? = null
        var buildingNumber: String? = null
        var city: String? = null
        var cityCode: String? = null
        var cityUuid: String? = null
        var fiasId: String? = null
        var flatNumber: String? = null
        var houseNumber: String? = null
        var street: String? = null
        var streetCode: String? = null
        // A repeated key overwrites its earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = stringAdapter.fromJson(reader)
                1 -> buildingNumber = stringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader)
                3 -> cityCode = stringAdapter.fromJson(reader)
                4 -> cityUuid = stringAdapter.fromJson(reader)
                5 -> fiasId = stringAdapter.fromJson(reader)
                6 -> flatNumber = stringAdapter.fromJson(reader)
                7 -> houseNumber = stringAdapter.fromJson(reader)
                8 -> street = stringAdapter.fromJson(reader)
                9 -> streetCode = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegistrationAddress(
                address = address,
                buildingNumber = buildingNumber,
                city = city,
                cityCode = cityCode,
                cityUuid = cityUuid,
                fiasId = fiasId,
                flatNumber = flatNumber,
                houseNumber = houseNumber,
                street = street,
                streetCode = streetCode
        )
    }

    /**
     * Rejects a null address with an exception rather than writing JSON null; callers with
     * nullable values need nullSafe().
     */
    fun writeRegistrationAddress(writer: JsonWriter, registrationAddress: RegistrationAddress?) {
        if (registrationAddress == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written even for null values; the writer's serializeNulls setting
        // decides whether those null entries appear.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, registrationAddress.address)
        writer.name("buildingNumber")
        stringAdapter.toJson(writer, registrationAddress.buildingNumber)
        writer.name("city")
        stringAdapter.toJson(writer, registrationAddress.city)
        writer.name("cityCode")
        stringAdapter.toJson(writer, registrationAddress.cityCode)
        writer.name("cityUuid")
        stringAdapter.toJson(writer, registrationAddress.cityUuid)
        writer.name("fiasId")
        stringAdapter.toJson(writer, registrationAddress.fiasId)
        writer.name("flatNumber")
        stringAdapter.toJson(writer, registrationAddress.flatNumber)
        writer.name("houseNumber")
        stringAdapter.toJson(writer, registrationAddress.houseNumber)
        writer.name("street")
        stringAdapter.toJson(writer, registrationAddress.street)
        writer.name("streetCode")
        stringAdapter.toJson(writer, registrationAddress.streetCode)
        writer.endObject()
    }
}
