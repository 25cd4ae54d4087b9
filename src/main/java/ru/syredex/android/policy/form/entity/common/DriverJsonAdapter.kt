package ru.syredex.android.policy.form.entity.common

import D4.h_2
import D4.m_2
import D4.q_2
import D4.t_2

/**
 * Reads and writes Driver under the JSON keys listed in options, so renamed properties such as
 * patronymic travel under their key, "secondName".
 */
class DriverJsonAdapter(
    moshi: t_2
) : h_2<Driver>() {

    /**
     * The branch numbers in b() are positions in this list, so reordering or inserting a key means
     * renumbering the when branches to match.
     */
    private val options: m_2.a_2 = m_2.a_2.a(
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
     * There is one adapter per value type, shared by every field of that type; id and
     * experienceStartYear both use intAdapter.
     */
    private val intAdapter: h_2<Int?> = moshi.f(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val stringAdapter: h_2<String?> = moshi.f(
        String::class.java,
        emptySet(),
        "firstName"
    )

    private val booleanAdapter: h_2<Boolean?> = moshi.f(
        Boolean::class.javaObjectType,
        emptySet(),
        "isOnlyExperienceStartYear"
    )

    private val doubleAdapter: h_2<Double?> = moshi.f(
        Double::class.javaObjectType,
        emptySet(),
        "kbm"
    )

    override fun i(writer: q_2, value: Driver?) {
        writeDriver(writer, value)
    }

    override fun b(reader: m_2): Driver? {
        reader.b()

        // Each local starts null and stays null when its key is absent, and a repeated key
        // overwrites the earlier value.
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

        while (reader.g()) {
            when (reader.S(options)) {
                0 -> id = intAdapter.b(reader)

                1 -> firstName = stringAdapter.b(reader)

                2 -> lastName = stringAdapter.b(reader)

                3 -> secondName = stringAdapter.b(reader)

                4 -> birthDay = stringAdapter.b(reader)

                5 -> experienceStartDate = stringAdapter.b(reader)

                6 -> isOnlyExperienceStartYear = booleanAdapter.b(reader)

                7 -> experienceStartYear = intAdapter.b(reader)

                8 -> licenceNumber = stringAdapter.b(reader)

                9 -> licenceStartDate = stringAdapter.b(reader)

                10 -> isLicenceChanged = booleanAdapter.b(reader)

                11 -> oldLastName = stringAdapter.b(reader)

                12 -> oldLicenceNumber = stringAdapter.b(reader)

                13 -> oldLicenceStartDate = stringAdapter.b(reader)

                14 -> kbm = doubleAdapter.b(reader)

                15 -> kbmUpdatedTime = stringAdapter.b(reader)

                -1 -> {
                    // Any result of S other than 0 to 15 lands here and assigns no field.
                    reader.i0()
                    reader.s0()
                }
            }
        }

        reader.e()
        // Arguments are positional and must follow Driver's declaration order; secondName fills
        // patronymic and licenceNumber fills dlNumber.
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
        // Capacity 28 is the exact length: 21 for "GeneratedJsonAdapter(", 6 for "Driver" and 1
        // for ")".
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Driver").append(')')
        }
    }

    fun writeDriver(writer: q_2, value: Driver?) {
        // Null is rejected rather than written; callers holding a nullable Driver need the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.c()

        // Every key is passed to the writer, even for null properties, under the JSON name rather
        // than the property name (value.patronymic goes under "secondName").
        writer.m("id")
        intAdapter.i(writer, value.id)
        writer.m("firstName")
        stringAdapter.i(writer, value.firstName)
        writer.m("lastName")
        stringAdapter.i(writer, value.lastName)
        writer.m("secondName")
        stringAdapter.i(writer, value.patronymic)
        writer.m("birthDay")
        stringAdapter.i(writer, value.birthDay)
        writer.m("experienceStartDate")
        stringAdapter.i(writer, value.experienceStartDate)
        writer.m("isOnlyExperienceStartYear")
        booleanAdapter.i(writer, value.isOnlyExperienceStartYear)
        writer.m("experienceStartYear")
        intAdapter.i(writer, value.experienceStartYear)
        writer.m("licenceNumber")
        stringAdapter.i(writer, value.dlNumber)
        writer.m("licenceStartDate")
        stringAdapter.i(writer, value.dlStartDate)
        writer.m("isLicenceChanged")
        booleanAdapter.i(writer, value.isDlChanged)
        writer.m("oldLastName")
        stringAdapter.i(writer, value.oldDlLastName)
        writer.m("oldLicenceNumber")
        stringAdapter.i(writer, value.oldDlNumber)
        writer.m("oldLicenceStartDate")
        stringAdapter.i(writer, value.oldDlDate)
        writer.m("kbm")
        doubleAdapter.i(writer, value.kbm)
        writer.m("kbmUpdatedTime")
        stringAdapter.i(writer, value.kbmUpdatedTime)

        writer.h()
    }
}
