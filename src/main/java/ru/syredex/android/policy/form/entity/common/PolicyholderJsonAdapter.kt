/*
 * Converts Policyholder values to and from JSON objects with Moshi. Reading walks the object's
 * keys and matches each one against a fixed name table. Strings are decoded through one shared
 * string adapter and the address through a nested address adapter. The Policyholder is built only
 * after the closing brace. Writing emits the same nine keys in a fixed order, and the JSON key
 * "secondName" is carried by the patronymic property in both directions. The registration address
 * is the only required field; every other field may be absent or null.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PolicyholderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Policyholder>() {
    /**
     * Positions in this table are the indices matched in fromJson's when, so reordering or
     * inserting a name here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthDate",
            "firstName", "lastName", "passportIssueDate", "passportIssueOrganization",
            "passportNumber", "passportUnitCode", "registrationAddress", "secondName")

    /**
     * One adapter serves all eight string properties; the name passed is just the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "birthDate")

    /**
     * Typed non-null, so fromJson checks the result itself rather than storing a null address.
     */
    private val registrationAddressAdapter: JsonAdapter<RegistrationAddress> =
        moshi.adapter(RegistrationAddress::class.java, emptySet(), "registrationAddress")

    override fun toString(): String {
        // Capacity 34 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 12
        // for "Policyholder" and 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("Policyholder")
            append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value: Policyholder?) {
        writePolicyholder(writer, value)
    }

    /**
     * Expects the reader at the start of an object; a JSON null or any other token there makes
     * beginObject fail, so this never returns null.
     */
    override fun fromJson(reader: JsonReader): Policyholder? {
        reader.beginObject()
        var birthDate: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var passportIssueDate: String? = null
        var passportIssueOrganization: String? = null
        var passportNumber: String? = null
        var passportUnitCode: String? = null
        var registrationAddress: RegistrationAddress? = null
        var secondName: String? = null
        // If a key repeats, each occurrence overwrites the variable, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> birthDate = stringAdapter.fromJson(reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> passportIssueDate = stringAdapter.fromJson(reader)
                4 -> passportIssueOrganization = stringAdapter.fromJson(reader)
                5 -> passportNumber = stringAdapter.fromJson(reader)
                6 -> passportUnitCode = stringAdapter.fromJson(reader)
                // An explicit JSON null for the address is rejected here, with the property name
                // and the reader's path in the error.
                7 -> registrationAddress = registrationAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("registrationAddress",
                            "registrationAddress", reader)
                8 -> secondName = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is left just past this object.
        reader.endObject()
        return Policyholder(
                birthDate = birthDate,
                firstName = firstName,
                lastName = lastName,
                passportIssueDate = passportIssueDate,
                passportIssueOrganization = passportIssueOrganization,
                passportNumber = passportNumber,
                passportUnitCode = passportUnitCode,
                registrationAddress = registrationAddress ?: throw Util.missingProperty(
                    "registrationAddress", "registrationAddress", reader),
                patronymic = secondName
        )
    }

    /**
     * Writes every key even when its value is null; whether such null entries show up in the
     * output depends on the writer's serializeNulls setting.
     */
    fun writePolicyholder(writer: JsonWriter, policyholder: Policyholder?) {
        if (policyholder == null) {
            // Null is refused rather than written as JSON null; a caller that needs null output
            // has to use the nullSafe() wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthDate")
        stringAdapter.toJson(writer, policyholder.birthDate)
        writer.name("firstName")
        stringAdapter.toJson(writer, policyholder.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, policyholder.lastName)
        writer.name("passportIssueDate")
        stringAdapter.toJson(writer, policyholder.passportIssueDate)
        writer.name("passportIssueOrganization")
        stringAdapter.toJson(writer, policyholder.passportIssueOrganization)
        writer.name("passportNumber")
        stringAdapter.toJson(writer, policyholder.passportNumber)
        writer.name("passportUnitCode")
        stringAdapter.toJson(writer, policyholder.passportUnitCode)
        writer.name("registrationAddress")
        registrationAddressAdapter.toJson(writer, policyholder.registrationAddress)
        // The property is named patronymic but goes out under "secondName", matching the key read
        // in fromJson.
        writer.name("secondName")
        stringAdapter.toJson(writer, policyholder.patronymic)
        writer.endObject()
    }
}
