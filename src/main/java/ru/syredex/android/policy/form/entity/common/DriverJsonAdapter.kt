/*
 * Converts Driver to and from a flat JSON object of sixteen keys, using one shared Moshi adapter
 * per value type. fromJson walks each name through the options table and stores the matched value
 * in a local. It skips names it does not know and builds a Driver from the locals once the object
 * closes. toJson hands off to writeDriver, which writes every key in a fixed order. Keys appear in
 * options, in writeDriver and in Driver's @Json names, and all three must change together.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only at construction, to look up the four value adapters, so one
 * adapter can be built once and reused.
 */
class DriverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Driver>() {

    /**
     * The branch numbers in fromJson are positions in this list, so reordering or inserting a key means
     * renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "firstName",
        "lastName",
        "secondName",
        "birthDay",
        "experienceStartDate",
        "isOnlyExperienceStartYear",
        "experienceStartYear",
        "licenceNumber",
        "licenceStartDate",
        "isLicenceChanged",
        "oldLastName",
        "oldLicenceNumber",
        "oldLicenceStartDate",
        "kbm",
        "kbmUpdatedTime",
    )

    /**
     * Shared by id and experienceStartYear. The boxed Integer type is requested so that the
     * property can hold null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * One instance serves all eleven String properties, including every date field, and passes
     * their text through unchanged.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstName"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isOnlyExperienceStartYear"
    )

    /**
     * Used only for kbm, so a whole JSON number such as 1 reads as 1.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "kbm"
    )

    override fun toJson(writer: JsonWriter, value: Driver?) {
        writeDriver(writer, value)
    }

    /**
     * Each local starts as null, so a key missing from the input stays null in the result, and a
     * repeated key keeps its last value. beginObject fails unless the reader sits at an object
     * start, so this never returns null, even for a top-level JSON null.
     */
    override fun fromJson(reader: JsonReader): Driver? {
        reader.beginObject()

        var id: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var secondName: String? = null
        var birthDay: String? = null
        var experienceStartDate: String? = null
        var isOnlyExperienceStartYear: Boolean? = null
        var experienceStartYear: Int? = null
        var licenceNumber: String? = null
        var licenceStartDate: String? = null
        var isLicenceChanged: Boolean? = null
        var oldLastName: String? = null
        var oldLicenceNumber: String? = null
        var oldLicenceStartDate: String? = null
        var kbm: Double? = null
        var kbmUpdatedTime: String? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in it, and that
            // index picks which local receives the value.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)

                1 -> firstName = stringAdapter.fromJson(reader)

                2 -> lastName = stringAdapter.fromJson(reader)

                3 -> secondName = stringAdapter.fromJson(reader)

                4 -> birthDay = stringAdapter.fromJson(reader)

                5 -> experienceStartDate = stringAdapter.fromJson(reader)

                6 -> isOnlyExperienceStartYear = booleanAdapter.fromJson(reader)

                7 -> experienceStartYear = intAdapter.fromJson(reader)

                8 -> licenceNumber = stringAdapter.fromJson(reader)

                9 -> licenceStartDate = stringAdapter.fromJson(reader)

                10 -> isLicenceChanged = booleanAdapter.fromJson(reader)

                11 -> oldLastName = stringAdapter.fromJson(reader)

                12 -> oldLicenceNumber = stringAdapter.fromJson(reader)

                13 -> oldLicenceStartDate = stringAdapter.fromJson(reader)

                14 -> kbm = doubleAdapter.fromJson(reader)

                15 -> kbmUpdatedTime = stringAdapter.fromJson(reader)

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue discards the whole value, which may be an array or a nested
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments are positional and must follow Driver's parameter order. Many neighbours are
        // String?, so swapping birthDay and experienceStartDate would still compile but silently
        // mix the fields up.
        return Driver(
            id,
            firstName,
            lastName,
            secondName,
            birthDay,
            experienceStartDate,
            isOnlyExperienceStartYear,
            experienceStartYear,
            licenceNumber,
            licenceStartDate,
            isLicenceChanged,
            oldLastName,
            oldLicenceNumber,
            oldLicenceStartDate,
            kbm,
            kbmUpdatedTime
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        // 28 is the exact length of "GeneratedJsonAdapter(Driver)": 21 characters for the prefix,
        // 6 for the name and 1 for the parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Driver").append(')')
        }
    }

    /**
     * A null Driver throws instead of writing JSON null. A nullSafe() wrapper handles null before
     * this method runs.
     */
    fun writeDriver(writer: JsonWriter, value: Driver?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        // Keys go out in options order and every property is written, so a null property still
        // reaches its adapter. Whether its key then appears depends on the writer's serializeNulls
        // setting.
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("secondName")
        // patronymic is written under "secondName", matching branch 3 of fromJson.
        stringAdapter.toJson(writer, value.patronymic)
        writer.name("birthDay")
        stringAdapter.toJson(writer, value.birthDay)
        writer.name("experienceStartDate")
        stringAdapter.toJson(writer, value.experienceStartDate)
        writer.name("isOnlyExperienceStartYear")
        booleanAdapter.toJson(writer, value.isOnlyExperienceStartYear)
        writer.name("experienceStartYear")
        intAdapter.toJson(writer, value.experienceStartYear)
        writer.name("licenceNumber")
        stringAdapter.toJson(writer, value.dlNumber)
        writer.name("licenceStartDate")
        stringAdapter.toJson(writer, value.dlStartDate)
        writer.name("isLicenceChanged")
        booleanAdapter.toJson(writer, value.isDlChanged)
        writer.name("oldLastName")
        stringAdapter.toJson(writer, value.oldDlLastName)
        writer.name("oldLicenceNumber")
        stringAdapter.toJson(writer, value.oldDlNumber)
        writer.name("oldLicenceStartDate")
        stringAdapter.toJson(writer, value.oldDlDate)
        writer.name("kbm")
        doubleAdapter.toJson(writer, value.kbm)
        writer.name("kbmUpdatedTime")
        stringAdapter.toJson(writer, value.kbmUpdatedTime)

        writer.endObject()
    }
}
