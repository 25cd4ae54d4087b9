/*
 * Converts a list of PayStatus to and from JSON using the app-wide Moshi instance, building a
 * List<PayStatus> adapter on each call.
 */
package app.payments

import com.squareup.moshi.Types
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.PayStatus

class PayStatusListCodec {

    /**
     * A JSON null yields an empty list, while malformed text makes fromJson throw.
     */
    fun parseProgress(progress: String): List<PayStatus> = App.appComponent().moshi().adapter<List<PayStatus>>(
        Types.newParameterizedType(List::class.java, PayStatus::class.java)
    ).fromJson(progress) ?: emptyList()

    fun serializeProgress(progress: List<PayStatus>): String = App.appComponent().moshi().adapter<List<PayStatus>>(
        Types.newParameterizedType(List::class.java, PayStatus::class.java)
    ).toJson(progress)
}
