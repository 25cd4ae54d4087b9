/*
 * Tax describes one tax charge that Moshi reads from JSON through a generated adapter, Android
 * passes between components as a Parcelable, and toDto copies into a TaxEntity. Each nested enum
 * keeps its wire value beside the constant and has an Adapter class. The Status, Type and
 * FoundByType adapters fall back to a default constant on unknown or mistyped input, while the
 * Document.Type adapter yields null. toDto also converts the nested Document through its own
 * toDto.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.serializers.AnyBoolean
import ru.syredex.android.common.serializers.AnyString
import ru.syredex.android.common.serializers.NullToEmptyString
import ru.syredex.android.common.serializers.NullToLong
import ru.syredex.android.common.serializers.StringToLong
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import ru.syredex.android.taxes.entities.TaxPaymentFlow
import tax.TaxDocumentEntity
import tax.TaxEntity

/**
 * Every constructor parameter has a default, so the generated adapter fills any key missing from
 * the JSON with that default.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Tax(
    @Json(name = "id") @StringToLong val id: Long = 0,
    @Json(name = "position") val position: Long = 0,
    @Json(name = "parentId") val parentId: Long? = null,
    @Json(name = "status") val status: Status = Status.NOT_PAID,
    @Json(name = "ordinanceNumber") val ordinanceNumber: String = "",
    @Json(name = "type") val type: Type = Type.UNDEFINED,
    @Json(name = "typeText") val typeText: String = "",
    @Json(name = "fullName") val fullName: String = "",
    @Json(name = "foundByType") val foundByType: FoundByType = FoundByType.BY_INN,
    @Json(name = "document") val document: Document = Document(Document.Type.INN, ""),
    @Json(name = "amount") val amount: Long = 0,
    @Json(name = "taxYear") @AnyString val year: String? = null,
    @Json(name = "isPenalties") @AnyBoolean val isPenalties: Boolean = false,
    @Json(name = "fileUrl") val fileUrl: String = "",
    @Json(name = "executionCompletionDate") @NullToEmptyString val executionCompletionDate: String = "",
    @Json(name = "progress") val progress: List<TaxPayInfo> = emptyList(),
    @Json(name = "details") val details: List<TaxDetail> = emptyList(),
    @Json(name = "isPartialPaymentAvailable") @AnyBoolean val isPartialPaymentAvailable: Boolean = false,
    @Json(name = "minPartialPaymentAmount") @NullToLong val minPartialPaymentAmount: Long = 0L,
    @Json(name = "paymentFlow") val paymentFlow: TaxPaymentFlow? = null,
    @Json(name = "paymentDescription") val paymentDescription: TaxPaymentDescription? = null,
    @Json(name = "isPaidByService") val isPaidByService: Boolean = false,
    @Json(name = "group") val group: String? = null,
) : Parcelable {

    // Declared in the body, so it is left out of the Parcel and out of equals, hashCode, toString
    // and copy; copy() or a Parcel round trip resets it to "".
    @IgnoredOnParcel var note: String = ""

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Document(
        @Json(name = "type") val type: Type,
        @Json(name = "number") val number: String,
    ) : Parcelable {

        @Parcelize
        enum class Type(val value: String) : Parcelable {
            INN("inn"),
            PASSPORT("passport"),
            SNILS("snils");

            companion object {
                /**
                 * Uses first, so a string that matches no entry throws NoSuchElementException
                 * instead of falling back. The adapter below does not call it.
                 */
                fun fromValue(value: String) = entries.first { it.value == value }
            }

            class Adapter {
                @FromJson
                fun fromJson(reader: JsonReader): Type? = when (reader.peek()) {
                    JsonReader.Token.STRING -> reader.nextString().let { s -> entries.firstOrNull { it.value == s } }
                    else -> reader.skipValue().run { null }
                }

                /**
                 * Writes the lowercase wire value, e.g. SNILS becomes "snils", which fromJson
                 * reads back to the same constant.
                 */
                @ToJson
                fun toJson(type: Type): String = type.value
            }
        }

        /**
         * The enum is passed as is rather than converted to its string value.
         */
        fun toDto() = TaxDocumentEntity(
            type = type,
            number = number
        )
    }

    @Parcelize
    enum class Status(val value: String) : Parcelable {
        NOT_PAID("notpaid"),
        IN_PROGRESS("inprogress"),
        PAID_PARTIALLY("paid_partially"),
        PAID("paid"),
        CLOSED("closed");

        companion object {
            /**
             * Any unmatched string falls back to NOT_PAID, e.g. "PAID" in upper case or an empty
             * value gives NOT_PAID, not PAID.
             */
            fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: NOT_PAID
        }

        class Adapter {
            @FromJson
            fun fromJson(reader: JsonReader): Status = when (reader.peek()) {
                JsonReader.Token.STRING -> fromValue(reader.nextString())
                else -> reader.skipValue().run { NOT_PAID }
            }

            @ToJson
            fun toJson(status: Status): String = status.value
        }
    }

    @Parcelize
    enum class Type(val value: Int) : Parcelable {
        UNDEFINED(0),
        TRANSPORT(1),
        PROPERTY(2),
        LAND(3),
        IP_FSSP(6),
        ENP(7);

        companion object {
            fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: UNDEFINED
        }

        class Adapter {
            @FromJson
            fun fromJson(reader: JsonReader): Type {
                return when (reader.peek()) {
                    // Moshi's nextInt throws if the number is not a whole int, e.g. 1.5, so only
                    // integral numbers reach fromValue.
                    JsonReader.Token.NUMBER -> fromValue(reader.nextInt())
                    // Numeric strings are accepted too: "2" gives PROPERTY, while "abc" fails
                    // toIntOrNull and gives UNDEFINED.
                    JsonReader.Token.STRING -> reader.nextString().toIntOrNull()?.let(::fromValue)
                        ?: UNDEFINED
                    else -> reader.skipValue().run { UNDEFINED }
                }
            }

            @ToJson
            fun toJson(type: Type): Int = type.value
        }
    }

    @Parcelize
    enum class FoundByType(val value: Int) : Parcelable {
        BY_INN(0),
        BY_UIN(1);

        companion object {
            /**
             * Any code other than 0 or 1, e.g. 5, falls back to BY_INN.
             */
            fun fromValue(value: Int) = values().firstOrNull { it.value == value } ?: BY_INN
        }

        class Adapter {
            @FromJson
            fun fromJson(reader: JsonReader): FoundByType {
                return when (reader.peek()) {
                    JsonReader.Token.NUMBER -> fromValue(reader.nextInt())
                    // A string such as "1" gives BY_UIN, and a non-numeric string gives BY_INN.
                    JsonReader.Token.STRING -> reader.nextString().toIntOrNull()?.let(::fromValue)
                        ?: BY_INN
                    else -> reader.skipValue().run { BY_INN }
                }
            }

            @ToJson
            fun toJson(foundByType: FoundByType): Int = foundByType.value
        }
    }

    // Copies every constructor field, renaming document to documentEntity. The body-declared note
    // is not passed on.
    fun toDto() = TaxEntity(
        id = id,
        position = position,
        parentId = parentId,
        status = status,
        ordinanceNumber = ordinanceNumber,
        type = type,
        typeText = typeText,
        fullName = fullName,
        foundByType = foundByType,
        documentEntity = document.toDto(),
        amount = amount,
        year = year,
        isPenalties = isPenalties,
        fileUrl = fileUrl,
        executionCompletionDate = executionCompletionDate,
        progress = progress,
        details = details,
        isPartialPaymentAvailable = isPartialPaymentAvailable,
        minPartialPaymentAmount = minPartialPaymentAmount,
        paymentFlow = paymentFlow,
        paymentDescription = paymentDescription,
        isPaidByService = isPaidByService,
        group = group,
    )
}
