/*
 * Describes a payment state with optional text, date, amount and file link, which Moshi reads from
 * JSON and an Android Parcel can carry. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. An int flag in front of the amount lets a null amount survive
 * the round trip. PayStatus maps wire strings to constants and falls back to IN_PROGRESS for
 * anything it cannot match.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
data class TaxPayInfo(
    @Json(name = "state") val payStatus: PayStatus,
    @Json(name = "stateText") val text: String?,
    @Json(name = "date") val date: String?,
    @Json(name = "amount") val amount: Long?,
    @Json(name = "fileUrl") val fileUrl: String?
) : Parcelable {

    /**
     * The status comes back through valueOf on a constant name, so PayStatus must be parceled as
     * that name; an unknown name throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        PayStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        payStatus.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(date)
        // A presence flag precedes the nullable amount.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            // For an amount of 1500 this writes 1 and then 1500; for null only 0 is written and no
            // long follows.
            parcel.writeInt(1)
            parcel.writeLong(amount)
        }
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaxPayInfo> {

        override fun createFromParcel(parcel: Parcel): TaxPayInfo {
            return TaxPayInfo(parcel)
        }

        override fun newArray(size: Int): Array<TaxPayInfo?> {
            return arrayOfNulls(size)
        }
    }

    @Parcelize
    enum class PayStatus(val value: String) : Parcelable {
        /** Задолженность возникла */
        IN_PROGRESS(value = "inprogress"),

        /** Задолженность погашена */
        PAID(value = "paid"),

        /** Задолженность оплачена частично */
        PAID_PARTIALLY(value = "paid_partially"),

        /** Задолженность погашена принудительно */
        PAID_FORCE(value = "paid_force"),

        /** Задолженность закрыта */
        CLOSED(value = "closed");

        companion object {
            /**
             * Matches on the wire value, not the constant name: "paid_force" gives PAID_FORCE,
             * while null or an unknown string such as "done" gives IN_PROGRESS.
             */
            fun fromValue(stringValue: String?): PayStatus {
                return entries.firstOrNull { it.value == stringValue } ?: IN_PROGRESS
            }
        }

        class Adapter {
            @FromJson
            fun fromJson(reader: JsonReader): PayStatus {
                // Any token other than a string, JSON null included, is consumed with skipValue so
                // the reader stays in step, and IN_PROGRESS is returned.
                return when (reader.peek()) {
                    JsonReader.Token.STRING -> PayStatus.fromValue(reader.nextString())
                    else -> {
                        reader.skipValue()
                        IN_PROGRESS
                    }
                }
            }

            @ToJson
            fun toJson(payStatus: PayStatus): String = payStatus.value
        }
    }
}
