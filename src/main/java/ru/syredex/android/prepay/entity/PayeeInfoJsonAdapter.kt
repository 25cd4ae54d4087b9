/*
 * Reads and writes PayeeInfo as a JSON object through Moshi. Keys are matched against the names in
 * options, and each value goes to one of three adapters taken from the Moshi instance at
 * construction. fromJson collects each field into a local as its key appears, in any order, and
 * builds PayeeInfo once the object ends. Only id is required. toJson writes all fourteen keys in
 * declaration order.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PayeeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PayeeInfo>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "payee",
        "inn",
        "kpp",
        "account",
        "bank",
        "bik",
        "okato",
        "oktmo",
        "phone",
        "taxId",
        "fineId",
        "kbk"
    )
    /**
     * Adapter for the primitive long type, used only for id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )
    /**
     * A single adapter shared by all ten String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * Uses the boxed Long type, so a JSON null reads as null for taxId and fineId instead of
     * failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "taxId"
    )

    override fun fromJson(reader: JsonReader): PayeeInfo {
        // Every local starts as null, so a key that never appears can be detected after the loop.
        // For id, this is what triggers the missing-property error.
        var id: Long? = null
        var name: String? = null
        var payee: String? = null
        var inn: String? = null
        var kpp: String? = null
        var account: String? = null
        var bank: String? = null
        var bik: String? = null
        var okato: String? = null
        var oktmo: String? = null
        var phone: String? = null
        var taxId: Long? = null
        var fineId: Long? = null
        var kbk: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. That key and its whole value, nested
            // or not, are skipped, so unknown fields are ignored. If a key repeats, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null for id fails here, while an absent id fails after the
                    // loop, so the two cases raise different errors.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // These fields accept null and stay null if their key never appears.
                1 -> name = stringAdapter.fromJson(reader)
                2 -> payee = stringAdapter.fromJson(reader)
                3 -> inn = stringAdapter.fromJson(reader)
                4 -> kpp = stringAdapter.fromJson(reader)
                5 -> account = stringAdapter.fromJson(reader)
                6 -> bank = stringAdapter.fromJson(reader)
                7 -> bik = stringAdapter.fromJson(reader)
                8 -> okato = stringAdapter.fromJson(reader)
                9 -> oktmo = stringAdapter.fromJson(reader)
                10 -> phone = stringAdapter.fromJson(reader)
                11 -> taxId = nullableLongAdapter.fromJson(reader)
                12 -> fineId = nullableLongAdapter.fromJson(reader)
                13 -> kbk = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"name":"x"} reaches endObject with id still null and throws. {"id":5}
        // yields a PayeeInfo with id 5 and every other field null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return PayeeInfo(
            id, name, payee, inn, kpp, account, bank, bik, okato,
            oktmo, phone, taxId, fineId, kbk
        )
    }

    override fun toString(): String {
        // Capacity 31 is the exact length of the result: 21 for the prefix with its parenthesis, 9
        // for the type name and 1 for the closing parenthesis.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("PayeeInfo").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PayeeInfo?) {
        // A null value is rejected. Callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and nullable fields are passed to their
        // adapters even when null.
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("payee")
        stringAdapter.toJson(writer, value.payee)
        writer.name("inn")
        stringAdapter.toJson(writer, value.inn)
        writer.name("kpp")
        stringAdapter.toJson(writer, value.kpp)
        writer.name("account")
        stringAdapter.toJson(writer, value.account)
        writer.name("bank")
        stringAdapter.toJson(writer, value.bank)
        writer.name("bik")
        stringAdapter.toJson(writer, value.bik)
        writer.name("okato")
        stringAdapter.toJson(writer, value.okato)
        writer.name("oktmo")
        stringAdapter.toJson(writer, value.oktmo)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("taxId")
        nullableLongAdapter.toJson(writer, value.taxId)
        writer.name("fineId")
        nullableLongAdapter.toJson(writer, value.fineId)
        writer.name("kbk")
        stringAdapter.toJson(writer, value.kbk)
        writer.endObject()
    }
}
