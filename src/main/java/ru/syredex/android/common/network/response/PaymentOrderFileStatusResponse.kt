/*
 * Holds the single integer read from the "ppStatus" key; the companion object is empty.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentOrderFileStatusResponse(
    @Json(name = "ppStatus") val ppStatus: Int
) {
    companion object
}
