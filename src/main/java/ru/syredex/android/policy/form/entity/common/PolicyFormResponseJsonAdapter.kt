/*
 * Converts PolicyFormResponse to and from JSON with Moshi. The constructor resolves one delegate
 * adapter per distinct property type, and both directions route each property through those
 * delegates. fromJson matches keys against options by position and keeps values in locals, then
 * checks the required ones while building the object. toJson writes all sixteen keys in a fixed
 * order. Apart from the delegates fixed at construction, the adapter keeps nothing between calls.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class PolicyFormResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PolicyFormResponse>() {
    /**
     * The order here fixes the indices selectName returns, with id as 0 and withTrailer as 15, so
     * inserting or moving a key shifts every branch of fromJson that follows it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "autoOwner", "car", "docType", "drivers", "email", "endDate", "formCompleteness",
            "isOwnerPolicyholder", "isUnlimitedDrivers", "phone", "policyholder", "startDate",
            "status", "userStartDate", "withTrailer")

    /**
     * The last argument of each moshi.adapter call names the property for lookup error messages.
     * These lookups all run in the constructor, so a type Moshi cannot resolve fails when this
     * adapter is built, not when JSON is read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val autoOwnerAdapter: JsonAdapter<AutoOwner> = moshi.adapter(AutoOwner::class.java,
            emptySet(), "autoOwner")

    private val carAdapter: JsonAdapter<Car> = moshi.adapter(Car::class.java, emptySet(), "car")

    /**
     * javaObjectType asks for the boxed Integer adapter so a JSON null can come back as null; this
     * one instance serves both docType and status.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "docType")

    /**
     * Types.newParameterizedType builds the List<Driver> type so Moshi resolves a list adapter
     * with Driver elements.
     */
    private val driversAdapter: JsonAdapter<List<Driver>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Driver::class.java), emptySet(), "drivers")

    /**
     * Shared by email, endDate, phone, startDate and userStartDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    private val formCompletenessAdapter: JsonAdapter<FormCompleteness> =
            moshi.adapter(FormCompleteness::class.java, emptySet(), "formCompleteness")

    /**
     * Boxed Boolean adapter shared by isOwnerPolicyholder, isUnlimitedDrivers and withTrailer.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isOwnerPolicyholder")

    private val policyholderAdapter: JsonAdapter<Policyholder> =
            moshi.adapter(Policyholder::class.java, emptySet(),
            "policyholder")

    /**
     * Every property starts as a null local so that absence can be detected after the loop, and a
     * key seen twice keeps its last value. For nullable properties an absent key and an explicit
     * JSON null both end up as null.
     */
    override fun fromJson(reader: JsonReader): PolicyFormResponse {
        var id: Int? = null
        var autoOwner: AutoOwner? = null
        var car: Car? = null
        var docType: Int? = null
        var drivers: List<Driver>? = null
        var email: String? = null
        var endDate: String? = null
        var formCompleteness: FormCompleteness? = null
        var isOwnerPolicyholder: Boolean? = null
        var isUnlimitedDrivers: Boolean? = null
        var phone: String? = null
        var policyholder: Policyholder? = null
        var startDate: String? = null
        var status: Int? = null
        var userStartDate: String? = null
        var withTrailer: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A required property whose value decodes to null fails at once through
                    // unexpectedNull, naming the property and its JSON key with the reader's
                    // position. autoOwner, car, drivers, formCompleteness and policyholder follow
                    // the same pattern.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    autoOwner = this.autoOwnerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("autoOwner", "autoOwner", reader)
                }
                2 -> {
                    car = this.carAdapter.fromJson(reader) ?: throw Util.unexpectedNull("car",
                            "car", reader)
                }
                3 -> {
                    // Nullable properties take whatever the delegate returns, null included, with
                    // no check.
                    docType = this.nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    drivers = this.driversAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "drivers", "drivers", reader)
                }
                5 -> {
                    email = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    endDate = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    formCompleteness = this.formCompletenessAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "formCompleteness", "formCompleteness", reader)
                }
                8 -> {
                    isOwnerPolicyholder = this.nullableBooleanAdapter.fromJson(reader)
                }
                9 -> {
                    isUnlimitedDrivers = this.nullableBooleanAdapter.fromJson(reader)
                }
                10 -> {
                    phone = this.nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    policyholder = this.policyholderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "policyholder", "policyholder", reader)
                }
                12 -> {
                    startDate = this.nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    status = this.nullableIntAdapter.fromJson(reader)
                }
                14 -> {
                    userStartDate = this.nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    withTrailer = this.nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value unread. skipValue consumes it, including any
                    // nested object or array, so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required checks, so a missing property is reported only after
        // the whole object has been consumed.
        reader.endObject()

        // Required properties never seen fail with missingProperty, and the checks stop at the
        // first failure in argument order. For example, a body with every required key except
        // drivers and policyholder throws for drivers.
        return PolicyFormResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                autoOwner = autoOwner ?: throw Util.missingProperty("autoOwner", "autoOwner",
                        reader),
                car = car ?: throw Util.missingProperty("car", "car", reader),
                docType = docType,
                drivers = drivers ?: throw Util.missingProperty("drivers", "drivers", reader),
                email = email,
                endDate = endDate,
                formCompleteness = formCompleteness
                        ?: throw Util.missingProperty("formCompleteness", "formCompleteness",
                                reader),
                isOwnerPolicyholder = isOwnerPolicyholder,
                isUnlimitedDrivers = isUnlimitedDrivers,
                phone = phone,
                policyholder = policyholder
                        ?: throw Util.missingProperty("policyholder", "policyholder", reader),
                startDate = startDate,
                status = status,
                userStartDate = userStartDate,
                withTrailer = withTrailer
        )
    }

    override fun toJson(writer: JsonWriter, value: PolicyFormResponse?) {
        // A null top-level value is refused here rather than written as a JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                "nullable values.")

        // Keys go out in the same order as options, each one even when its value is null. Whether
        // a null pair actually appears in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)

        writer.name("autoOwner")
        this.autoOwnerAdapter.toJson(writer, value.autoOwner)

        writer.name("car")
        this.carAdapter.toJson(writer, value.car)

        writer.name("docType")
        this.nullableIntAdapter.toJson(writer, value.docType)

        writer.name("drivers")
        this.driversAdapter.toJson(writer, value.drivers)

        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value.email)

        writer.name("endDate")
        this.nullableStringAdapter.toJson(writer, value.endDate)

        writer.name("formCompleteness")
        this.formCompletenessAdapter.toJson(writer, value.formCompleteness)

        writer.name("isOwnerPolicyholder")
        this.nullableBooleanAdapter.toJson(writer, value.isOwnerPolicyholder)

        writer.name("isUnlimitedDrivers")
        this.nullableBooleanAdapter.toJson(writer, value.isUnlimitedDrivers)

        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value.phone)

        writer.name("policyholder")
        this.policyholderAdapter.toJson(writer, value.policyholder)

        writer.name("startDate")
        this.nullableStringAdapter.toJson(writer, value.startDate)

        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value.status)

        writer.name("userStartDate")
        this.nullableStringAdapter.toJson(writer, value.userStartDate)

        writer.name("withTrailer")
        this.nullableBooleanAdapter.toJson(writer, value.withTrailer)

        writer.endObject()
    }

    override fun toString(): String {
        // size is 40 minus 22, which is 18. The builder therefore starts with capacity 37 and
        // grows to hold the 40-character result GeneratedJsonAdapter(PolicyFormResponse).
        val size = "GeneratedJsonAdapter(PolicyFormResponse)".length - "GeneratedJsonAdapter()"
                .length
        val result = StringBuilder(19 + size)
        result.append("GeneratedJsonAdapter").append('(').append("PolicyFormResponse").append(')')
        return result.toString()
    }
}
