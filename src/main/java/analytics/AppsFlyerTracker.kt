/*
 * Forwards events and purchases to the AppsFlyer SDK singleton with the stored context. The source
 * argument is ignored, and init does no setup.
 */
package analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import java.math.BigDecimal
import java.math.RoundingMode

class AppsFlyerTracker(private val context: Context) : Initializer {

    override fun logEvent(event: String, params: Map<String, Any?>, source: String?) {
        AppsFlyerLib.getInstance().logEvent(context, event, params)
    }

    override fun trackPurchase(amount: BigDecimal, quantity: Int, category: String, source: String?) {
        // The amount is rounded to two places, half up, so 12.345 becomes "12.35". The currency is
        // fixed to RUB.
        val params = mapOf(
            "af_revenue" to amount.setScale(2, RoundingMode.HALF_UP).toPlainString(),
            "af_currency" to "RUB",
            "af_quantity" to quantity,
            "category" to category
        )
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", params)
    }

    override fun init() = Unit
}
