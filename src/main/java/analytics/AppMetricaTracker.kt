/*
 * Reports analytics through the AppMetrica SDK. init must run before any reporting: it activates
 * the SDK with the API key from resources and the app version, then turns on activity
 * auto-tracking. trackPurchase and logEvent call reportEvent directly, and both ignore source. The
 * companion functions update the user profile statically, with no tracker instance needed.
 */
package analytics

import android.app.Application
import android.content.Context
import app.common.appVersionName
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import java.math.BigDecimal
import java.math.RoundingMode
import ru.syredex.android.R

class AppMetricaTracker(private val context: Context) : Initializer {

    override fun init() {
        val apiKey = context.getString(R.string.appmetrica_api_key)

        val config = AppMetricaConfig.newConfigBuilder(apiKey)
            .withAppVersion(context.appVersionName())
            .build()

        AppMetrica.activate(context, config)
        // The cast throws ClassCastException unless the context is the Application itself.
        AppMetrica.enableActivityAutoTracking(context as Application)
    }

    override fun trackPurchase(amount: BigDecimal, quantity: Int, category: String, source: String?) {
        val eventName = context.getString(R.string.tracking_purchase_event_name)
        // The amount is kept in currency units at two decimals (12.345 becomes "12.35"), unlike
        // ApiEventTracker, which sends hundredths.
        val params = mapOf(
            "value" to amount.setScale(2, RoundingMode.HALF_UP).toPlainString(),
            "quantity" to quantity,
            "category" to category
        )

        AppMetrica.reportEvent(eventName, params)
    }

    override fun logEvent(event: String, params: Map<String, Any?>, source: String?) {
        AppMetrica.reportEvent(event, params)
    }

    companion object {

        /**
         * Sets the profile ID and also stores the same ID as the custom "userid" attribute.
         */
        fun setUserIdentity(userId: String) {
            setUserProfileId(userId)
            reportUserId(userId)
        }

        private fun setUserProfileId(userId: String) {
            AppMetrica.setUserProfileID(userId)
        }

        private fun reportUserId(userId: String) {
            val userProfile = UserProfile.newBuilder()
                .apply(Attribute.customString("userid").withValue(userId))
                .build()
            AppMetrica.reportUserProfile(userProfile)
        }

        fun setNotificationsEnabled(enabled: Boolean) {
            val userProfile = UserProfile.newBuilder()
                .apply(Attribute.notificationsEnabled().withValue(enabled))
                .build()
            AppMetrica.reportUserProfile(userProfile)
        }

        /**
         * The value is converted to Double, so a Long above 2^53 loses precision.
         */
        fun setNumericAttribute(key: String, newValue: Number) {
            val userProfile = UserProfile.newBuilder()
                .apply(Attribute.customNumber(key).withValue(newValue.toDouble()))
                .build()
            AppMetrica.reportUserProfile(userProfile)
        }

        /**
         * withDelta adds to the counter rather than replacing it; calling this twice with 1.0
         * raises the counter by 2.
         */
        fun setCounter(key: String, value: Double) {
            val userProfile = UserProfile.newBuilder()
                .apply(Attribute.customCounter(key).withDelta(value))
                .build()
            AppMetrica.reportUserProfile(userProfile)
        }
    }
}
