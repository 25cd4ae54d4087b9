/*
 * Models the active-merchants response: a list of merchants, each a gateway name plus the merchant
 * id that gateway assigns, and the supported card authentication methods. Both lists default to
 * empty when absent from JSON, and both nested types can be written to a Parcel.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
data class ActiveMerchantsResponse(
    /**
     * List of active merchants
     */
    @Json(name = "activeMerchants")
    val activeMerchants: List<Merchant> = emptyList(),

    /**
     * List of supported authentication methods
     */
    @Json(name = "cardAuthMethods")
    val cardAuthMethods: List<CardAuthMethod> = emptyList()
) {
    /**
     * Supported authentication method
     */
    enum class CardAuthMethod : Parcelable {

        @Json(name = "PAN_ONLY")
        PAN_ONLY,

        @Json(name = "CRYPTOGRAM_3DS")
        CRYPTOGRAM_3DS;

        /**
         * Parcels an enum value as its name string. createFromParcel maps it back with valueOf,
         * which throws on a null or unknown name.
         */
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

        companion object {
            // JvmField exposes CREATOR as a static field, where Android's Parcelable lookup
            // expects it.
            @JvmField
            val CREATOR: Parcelable.Creator<CardAuthMethod> = object : Parcelable.Creator<CardAuthMethod> {
                override fun createFromParcel(parcel: Parcel): CardAuthMethod = valueOf(parcel.readString()!!)
                override fun newArray(size: Int): Array<CardAuthMethod?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Payment merchant
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Merchant(
        /**
         * Tokenization service available for this merchant
         */
        @Json(name = "gateway")
        val gateway: String,

        /**
         * Merchant identificator assigned by gateway service
         */
        @Json(name = "gatewayMerchantId")
        val gatewayMerchantId: String
    ) : Parcelable
}
