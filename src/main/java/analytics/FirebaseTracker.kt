/*
 * Sends events, purchases and a font scale user property to Firebase Analytics. The source is
 * ignored, and the font scale is reported only when init runs.
 */
package analytics

import android.content.Context
import androidx.core.os.bundleOf
import app.common.isRobolectric
import com.google.firebase.analytics.FirebaseAnalytics
import java.math.BigDecimal

class FirebaseTracker(private val context: Context) : Initializer {

    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(event: String, params: Map<String, Any?>, source: String?) {
        // Each map entry becomes one entry of the Bundle passed to Firebase.
        firebaseAnalytics.logEvent(event, bundleOf(*params.map { (key, value) -> key to value }.toTypedArray()))
    }

    override fun trackPurchase(amount: BigDecimal, quantity: Int, category: String, source: String?) {
        // Only the amount is sent, as its plain toString text. Quantity and category are not sent.
        firebaseAnalytics.logEvent(
            "purchase",
            bundleOf("value" to amount.toString())
        )
    }

    override fun init() {
        reportFontScale()
    }

    private fun reportFontScale() = sendFontScale()

    private fun sendFontScale() {
        // Returns early under Robolectric without setting the property.
        if (isRobolectric()) return
        val fontScale = context.resources.configuration.fontScale
        // The exact 1f case is checked first, so 0.85 gives "small", 1.0 gives "default", 1.15 and
        // 1.2 give "big", and 1.3 gives "max". A scale of 0 or below also falls through to "max".
        val value = when (fontScale) {
            1f -> "default"
            in Float.MIN_VALUE..1f -> "small"
            in 1f..1.2f -> "big"
            else -> "max"
        }
        firebaseAnalytics.setUserProperty("font_scale", value)
    }

    companion object
}
