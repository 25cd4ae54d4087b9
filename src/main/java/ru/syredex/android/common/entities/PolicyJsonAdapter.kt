/*
 * Converts Policy objects to and from JSON with Moshi, mapping JSON names such as carId, begDate
 * and imageUrl onto the properties transportId, beginDate and images. fromJson reads fields in any
 * order and skips unknown names. It rejects explicit nulls for every field except the two dates,
 * and records in a bitmask which fields it has seen. When every field except id was present, it
 * calls Policy's constructor directly. Otherwise it calls, through reflection, the constructor
 * Kotlin provides for default arguments, and caches it in constructorRef. toJson writes all ten
 * fields under the same names that fromJson reads.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Policy>() {
    /**
     * Order matters: selectName returns the index of the matched name, and each branch in fromJson
     * is keyed to that index, so 0 is id and 9 is imageUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "carId",
        "status",
        "series",
        "number",
        "begDate",
        "endDate",
        "companyName",
        "companyLogoUrl",
        "imageUrl"
    )

    /**
     * Shared by id and carId, which are both read as non-null longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType ?: Long::class.java,
        emptySet(),
        "id"
    )

    private val statusAdapter: JsonAdapter<Policy.Status> = moshi.adapter(
        Policy.Status::class.java,
        emptySet(),
        "status"
    )

    /**
     * Used for series, number, companyName and companyLogoUrl; fromJson rejects their nulls by
     * hand.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "series"
    )

    /**
     * Typed String? so that begDate and endDate may hold a JSON null.
     */
    private val dateAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "beginDate"
    )

    /**
     * Reads the imageUrl array, with each element decoded by the adapter moshi supplies for
     * Policy.Image.
     */
    private val imageListAdapter: JsonAdapter<List<Policy.Image>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Policy.Image::class.java
        ),
        emptySet(),
        "images"
    )

    @Volatile
    private var constructorRef: Constructor<Policy>? = null

    override fun fromJson(reader: JsonReader): Policy {
        // Only id has no default, so it is the only field whose absence throws, and it does so at
        // construction.
        var id: Long? = null
        // When carId is absent its mask bit stays set, so the defaults constructor ignores this 0L
        // and uses Policy's own default.
        var carId: Long? = 0L
        var status: Policy.Status? = null
        var series: String? = null
        var number: String? = null
        var beginDate: String? = null
        var endDate: String? = null
        var companyName: String? = null
        var companyLogoUrl: String? = null
        var images: List<Policy.Image>? = null

        // A set bit marks a parameter that still needs its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means a name outside options; both the name and the value of such a field
            // are skipped, so extra fields do not break parsing.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit null is rejected here; an absent id is caught later by
                    // missingProperty.
                    if (id == null) {
                        throw unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    carId = longAdapter.fromJson(reader)
                    if (carId == null) {
                        throw unexpectedNull(
                            "transportId",
                            "carId",
                            reader
                        )
                    }
                    // Bit n stands for constructor parameter n, and clearing bit 1 (0xfffffffd)
                    // tells the constructor that carId was supplied. Each later branch clears the
                    // next bit in the same way.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw unexpectedNull(
                            "status",
                            "status",
                            reader
                        )
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    series = stringAdapter.fromJson(reader)
                    if (series == null) {
                        throw unexpectedNull(
                            "series",
                            "series",
                            reader
                        )
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    number = stringAdapter.fromJson(reader)
                    if (number == null) {
                        throw unexpectedNull(
                            "number",
                            "number",
                            reader
                        )
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // No null check here: a JSON null is kept and still clears bit 5, so it
                    // overrides Policy's default.
                    beginDate = dateAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    endDate = dateAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    companyName = stringAdapter.fromJson(reader)
                    if (companyName == null) {
                        throw unexpectedNull(
                            "companyName",
                            "companyName",
                            reader
                        )
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    companyLogoUrl = stringAdapter.fromJson(reader)
                    if (companyLogoUrl == null) {
                        throw unexpectedNull(
                            "companyLogoUrl",
                            "companyLogoUrl",
                            reader
                        )
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // The JSON key is imageUrl, but its value is a list of Policy.Image stored as
                    // images.
                    images = imageListAdapter.fromJson(reader)
                    if (images == null) {
                        throw unexpectedNull(
                            "images",
                            "imageUrl",
                            reader
                        )
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffc01 has bits 1 to 9 clear, meaning every defaultable field was seen. For example,
        // a body without begDate and endDate leaves bits 5 and 6 set, giving 0xfffffc61, so the
        // reflective branch runs and both dates take Policy's defaults.
        return if (mask == 0xfffffc01.toInt()) {
            // Each !! holds because its bit is cleared only after a non-null check; the dates are
            // passed exactly as read.
            Policy(
                id = id ?: throw missingProperty("id", "id", reader),
                transportId = carId ?: 0L,
                status = status!!,
                series = series!!,
                number = number!!,
                beginDate = beginDate,
                endDate = endDate,
                companyName = companyName!!,
                companyLogoUrl = companyLogoUrl!!,
                images = images!!
            )
        } else {
            // The volatile field is read once into a local, so the null check and the later call
            // see the same value.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameter types must follow Policy's constructor order, then the int mask and
                // the marker type Kotlin appends for default arguments; any mismatch fails with
                // NoSuchMethodException.
                localConstructor = Policy::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Policy.Status::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Fields whose mask bit is still set are passed as null and replaced by their
            // defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                carId,
                status,
                series,
                number,
                beginDate,
                endDate,
                companyName,
                companyLogoUrl,
                images,
                mask,
                null
            )
        }
    }

    /**
     * Uses the same adapters as reading, and writes transportId under carId, beginDate under
     * begDate and images under imageUrl, so fromJson can read the output back.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Policy?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("carId")
        longAdapter.toJson(writer, value_.transportId)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("series")
        stringAdapter.toJson(writer, value_.series)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("begDate")
        dateAdapter.toJson(writer, value_.beginDate)
        writer.name("endDate")
        dateAdapter.toJson(writer, value_.endDate)
        writer.name("companyName")
        stringAdapter.toJson(writer, value_.companyName)
        writer.name("companyLogoUrl")
        stringAdapter.toJson(writer, value_.companyLogoUrl)
        writer.name("imageUrl")
        imageListAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Policy)"
    }
}
