/*
 * Converts AutoOwner to and from JSON with Moshi. fromJson streams the object's keys and matches
 * each against a fixed name table. It hands each matched value to either a shared string adapter
 * or the address adapter, then builds the data class once the object closes. toJson writes all
 * nine keys in the same fixed order. The Kotlin property patronymic travels under the JSON key
 * secondName in both directions.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AutoOwnerJsonAdapter(moshi: Moshi) : JsonAdapter<AutoOwner>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow the same order; for example secondName is ninth and maps to branch 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "birthDate", "firstName", "lastName", "passportIssueDate",
        "passportIssueOrganization", "passportNumber", "passportUnitCode",
        "registrationAddress", "secondName"
    )

    /**
     * One adapter instance is shared by all eight string fields, both for reading and for writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "birthDate")

    private val registrationAddressAdapter: JsonAdapter<RegistrationAddress> =
        moshi.adapter(RegistrationAddress::class.java, emptySet(), "registrationAddress")

    override fun toString() = "GeneratedJsonAdapter(" + "AutoOwner" + ")"

    override fun fromJson(reader: JsonReader): AutoOwner {
        // Locals start as null so that, after the loop, fromJson can tell whether
        // registrationAddress was ever read.
        var birthDate: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var passportIssueDate: String? = null
        var passportIssueOrganization: String? = null
        var passportNumber: String? = null
        var passportUnitCode: String? = null
        var registrationAddress: RegistrationAddress? = null
        var secondName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later occurrence simply overwrites the value
            // taken from the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their entire value, nested objects
                    // included, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    birthDate = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    passportIssueDate = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    passportIssueOrganization = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    passportNumber = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    passportUnitCode = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    registrationAddress = this.registrationAddressAdapter.fromJson(reader)
                    // This fails on an explicit JSON null for the address, unlike an absent key,
                    // which fails only after the loop ends.
                    if (registrationAddress == null) {
                        throw Util.unexpectedNull("registrationAddress", "registrationAddress", reader)
                    }
                }
                8 -> {
                    secondName = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // Reached only when the key never appeared; every other field may be missing and stays
        // null.
        if (registrationAddress == null) {
            throw Util.missingProperty("registrationAddress", "registrationAddress", reader)
        } else {
            return AutoOwner(
                birthDate,
                firstName,
                lastName,
                passportIssueDate,
                passportIssueOrganization,
                passportNumber,
                passportUnitCode,
                registrationAddress,
                secondName
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AutoOwner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is emitted in options-table order; whether null values actually appear in the
        // output is left to the writer's null-serialization setting.
        writer.name("birthDate")
        this.nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("passportIssueDate")
        this.nullableStringAdapter.toJson(writer, value_.passportIssueDate)
        writer.name("passportIssueOrganization")
        this.nullableStringAdapter.toJson(writer, value_.passportIssueOrganization)
        writer.name("passportNumber")
        this.nullableStringAdapter.toJson(writer, value_.passportNumber)
        writer.name("passportUnitCode")
        this.nullableStringAdapter.toJson(writer, value_.passportUnitCode)
        writer.name("registrationAddress")
        this.registrationAddressAdapter.toJson(writer, value_.registrationAddress)
        // Written under secondName so that branch 8 of fromJson reads it back into patronymic.
        writer.name("secondName")
        this.nullableStringAdapter.toJson(writer, value_.patronymic)
        writer.endObject()
    }
}
