/*
 * Converts a Car to and from a JSON object with Moshi. fromJson gathers each recognised key into a
 * local variable and skips unknown keys. Only after the object closes does it check that the
 * required values arrived and build the Car. toJson hands off to writeCar, which writes all
 * thirteen keys in a fixed order. Nested objects and scalars go to adapters that are fetched once
 * from the supplied Moshi when this adapter is constructed, and they are reused on every read and
 * write.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Car>() {

    /**
     * selectName returns a name's position in this list, so the numbered branches in fromJson
     * depend on this order. For example "userId" is 9 and "isLeftHandDrive" is 12, and inserting a
     * name would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "bodyNumber",
        "carModification", "diagnosticCard", "epts", "noVin", "productionYear", "pts", "sts",
        "userId", "vehiclePlate", "vin", "isLeftHandDrive")

    /**
     * Shared by "id" and "userId", which are decoded the same way.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by "bodyNumber" and "vin". Neither read is followed by a null check.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bodyNumber")

    private val carModificationAdapter: JsonAdapter<CarModification> =
        moshi.adapter(CarModification::class.java, emptySet(), "carModification")

    private val diagnosticCardAdapter: JsonAdapter<DiagnosticCard> =
        moshi.adapter(DiagnosticCard::class.java, emptySet(), "diagnosticCard")

    private val eptsAdapter: JsonAdapter<Epts> =
        moshi.adapter(Epts::class.java, emptySet(), "epts")

    /**
     * Shared by "noVin" and "isLeftHandDrive", and built from the boxed Boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "noVin")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productionYear")

    private val ptsAdapter: JsonAdapter<Pts> =
        moshi.adapter(Pts::class.java, emptySet(), "pts")

    private val stsAdapter: JsonAdapter<Sts> =
        moshi.adapter(Sts::class.java, emptySet(), "sts")

    private val vehiclePlateAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vehiclePlate")

    /**
     * Each local starts as null, meaning "not seen yet". A repeated key overwrites the earlier
     * value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): Car {
        var id: Int? = null
        var bodyNumber: String? = null
        var carModification: CarModification? = null
        var diagnosticCard: DiagnosticCard? = null
        var epts: Epts? = null
        var noVin: Boolean? = null
        var productionYear: Int? = null
        var pts: Pts? = null
        var sts: Sts? = null
        var userId: Int? = null
        var vehiclePlate: String? = null
        var vin: String? = null
        var isLeftHandDrive: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                // For required keys, an explicit JSON null fails here at once through
                // unexpectedNull. A key that never appears is caught only after endObject, by
                // missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // bodyNumber, noVin, productionYear, vin and isLeftHandDrive get no null check, so
                // null or absent input leaves them null in the Car.
                1 -> bodyNumber = stringAdapter.fromJson(reader)
                2 -> carModification = carModificationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("carModification", "carModification", reader)
                3 -> diagnosticCard = diagnosticCardAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("diagnosticCard", "diagnosticCard", reader)
                4 -> epts = eptsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("epts", "epts", reader)
                5 -> noVin = booleanAdapter.fromJson(reader)
                6 -> productionYear = nullableIntAdapter.fromJson(reader)
                7 -> pts = ptsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pts", "pts", reader)
                8 -> sts = stsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sts", "sts", reader)
                9 -> userId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                10 -> vehiclePlate = vehiclePlateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehiclePlate", "vehiclePlate", reader)
                11 -> vin = stringAdapter.fromJson(reader)
                12 -> isLeftHandDrive = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Arguments are checked in the order written. For example, input holding only {"id":1}
        // fails first on carModification. The key "isLeftHandDrive" feeds the leftHandDrive
        // parameter.
        return Car(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            bodyNumber = bodyNumber,
            carModification = carModification ?: throw Util.missingProperty("carModification", "carModification", reader),
            diagnosticCard = diagnosticCard ?: throw Util.missingProperty("diagnosticCard", "diagnosticCard", reader),
            epts = epts ?: throw Util.missingProperty("epts", "epts", reader),
            noVin = noVin,
            productionYear = productionYear,
            pts = pts ?: throw Util.missingProperty("pts", "pts", reader),
            sts = sts ?: throw Util.missingProperty("sts", "sts", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate", "vehiclePlate", reader),
            vin = vin,
            leftHandDrive = isLeftHandDrive
        )
    }

    /**
     * Only forwards the call, so calling writeCar directly behaves the same way.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Car?) {
        writeCar(writer, value_)
    }

    @Throws(IOException::class)
    fun writeCar(writer: JsonWriter, value_: Car?) {
        // A null Car is refused rather than written as JSON null, so callers that need null output
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys follow the same order as the options list. leftHandDrive goes out under
        // "isLeftHandDrive", so the output reads back through fromJson.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("bodyNumber")
        stringAdapter.toJson(writer, value_.bodyNumber)
        writer.name("carModification")
        carModificationAdapter.toJson(writer, value_.carModification)
        writer.name("diagnosticCard")
        diagnosticCardAdapter.toJson(writer, value_.diagnosticCard)
        writer.name("epts")
        eptsAdapter.toJson(writer, value_.epts)
        writer.name("noVin")
        booleanAdapter.toJson(writer, value_.noVin)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value_.productionYear)
        writer.name("pts")
        ptsAdapter.toJson(writer, value_.pts)
        writer.name("sts")
        stsAdapter.toJson(writer, value_.sts)
        writer.name("userId")
        intAdapter.toJson(writer, value_.userId)
        writer.name("vehiclePlate")
        vehiclePlateAdapter.toJson(writer, value_.vehiclePlate)
        writer.name("vin")
        stringAdapter.toJson(writer, value_.vin)
        writer.name("isLeftHandDrive")
        booleanAdapter.toJson(writer, value_.leftHandDrive)
        writer.endObject()
    }

    /**
     * 25 is the exact length of "GeneratedJsonAdapter(Car)": 21 characters of prefix, 3 for the
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Car").append(')')
    }
}
