/*
 * Holds one payee's details, parsed from JSON by field name, and lets them be passed through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and PayeeInfoCreator reads
 * them back in that same order. Both must change together whenever a field is added, removed or
 * reordered. Each of the two nullable Long fields is sent as an int flag, followed by the long
 * itself only when the flag is 1.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class PayeeInfo(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "payee") val payee: String?,
    @Json(name = "inn") val inn: String?,
    @Json(name = "kpp") val kpp: String?,
    @Json(name = "account") val account: String?,
    @Json(name = "bank") val bank: String?,
    @Json(name = "bik") val bik: String?,
    @Json(name = "okato") val okato: String?,
    @Json(name = "oktmo") val oktmo: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "taxId") val taxId: Long?,
    @Json(name = "fineId") val fineId: Long?,
    @Json(name = "kbk") val kbk: String?
) : Parcelable {
    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(payee)
        parcel.writeString(inn)
        parcel.writeString(kpp)
        parcel.writeString(account)
        parcel.writeString(bank)
        parcel.writeString(bik)
        parcel.writeString(okato)
        parcel.writeString(oktmo)
        parcel.writeString(phone)
        // Nullable longs are preceded by a presence flag
        if (taxId == null) {
            // For example, a null taxId writes only 0, while a taxId of 42 writes 1 and then 42.
            // The reader consumes a long only after it sees a nonzero flag.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(taxId)
        }
        if (fineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(fineId)
        }
        // kbk comes last, after both flag blocks, and createFromParcel also reads it last.
        parcel.writeString(kbk)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayeeInfo> = PayeeInfoCreator()
    }

    class PayeeInfoCreator : Parcelable.Creator<PayeeInfo> {
        override fun createFromParcel(parcel: Parcel): PayeeInfo {
            // Kotlin evaluates arguments left to right, so each read takes the next value in the
            // order writeToParcel wrote them. A flag of 0 yields null without reading a long.
            return PayeeInfo(parcel.readLong(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(i: Int): Array<PayeeInfo?> {
            return arrayOfNulls(i)
        }
    }
}
