/*
 * Describes a document reference by type and optional number. The type enum maps to lowercase wire
 * strings and travels in a Parcel by its enum name. Its Moshi adapter turns anything it does not
 * recognize into UNKNOWN.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class Document(
        @Json(name = "type") val type: Type,
        @Json(name = "number") val number: String? = null
) {
    enum class Type(val value: String) : Parcelable {
        /** Тип документа, не распознанный приложением */
        UNKNOWN("unknown"),
        /** Без разницы, какой именно документ */
        ANY("any"),
        CAR("car"),
        /** Водительское удостоверение */
        DL("dl"),
        INN("inn"),
        PASSPORT("passport"),
        SNILS("snils");

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the enum name, which CREATOR reads back with valueOf. A name that is not
            // among the constants would throw there.
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                override fun createFromParcel(source: Parcel): Type {
                    return valueOf(source.readString()!!)
                }

                override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
            }
            fun fromValue(value: String) : Type {
                // Unlike DebtType, an unmatched string maps to UNKNOWN; for example, "visa" yields
                // UNKNOWN.
                return Type.entries.find { it.value == value } ?: UNKNOWN
            }
        }

        class Adapter {

            @FromJson
            fun fromJson(reader: JsonReader): Type {
                // A null, number or object token is skipped rather than failing, so the whole
                // value is consumed and UNKNOWN is returned. A string such as "dl" becomes DL.
                return if (reader.peek() == JsonReader.Token.STRING) {
                    val value = reader.nextString()
                    fromValue(value)
                } else {
                    reader.skipValue()
                    UNKNOWN
                }
            }

            @ToJson
            fun toJson(docType: Type): String {
                return docType.value
            }
        }
    }
}
