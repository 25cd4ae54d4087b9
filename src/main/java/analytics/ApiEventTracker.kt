/*
 * Sends analytics events to the app's own backend as JSON request bodies. trackPurchase turns a
 * purchase into a params map and hands it to logEvent. logEvent starts a GlobalScope coroutine
 * that builds the body with createRequest and posts it through apiService.trackUserAction. The
 * body's top-level keys come from string resources, and each body carries the feature preferences
 * read when the request is built. init does nothing, so the tracker works right after
 * construction.
 */
package analytics

import android.content.Context
import api2.ApiService
import app.common.ignoreError
import app.core.FeatureFlags
import com.squareup.moshi.Moshi
import either.onFailureSuspend
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.syredex.android.R

class ApiEventTracker(
    private val context: Context,
    val apiService: ApiService,
    private val moshi: Moshi,
    private val featureManager: FeatureFlags
) : Initializer {

    override fun init() {}

    /**
     * Example: 12.345 becomes 1234.5, which rounds to "1235"; quantity stays an Int in the map.
     */
    override fun trackPurchase(amount: BigDecimal, quantity: Int, category: String, source: String?) {
        // The amount is sent in hundredths, rounded half up
        val value = amount.multiply(BigDecimal(100))
            .setScale(0, RoundingMode.HALF_UP)
            .toPlainString()

        val eventName = context.getString(R.string.tracking_purchase_event_name)
        val params = mapOf(
            "value" to value,
            "category" to category,
            "quantity" to quantity
        )

        logEvent(eventName, params, source)
    }

    override fun logEvent(event: String, params: Map<String, Any?>, source: String?) {
        // Fire-and-forget: logEvent returns before anything is sent, and the coroutine is tied to
        // no lifecycle.
        GlobalScope.launch {
            val request = createRequest(event, params, source)
            val result = apiService.trackUserAction(request)
            // A failed call is passed to ignoreError, and the caller never sees it.
            result.onFailureSuspend { it.ignoreError() }
        }
    }

    private fun createRequest(event: String, params: Map<String, Any?>, source: String?): RequestBody {
        val featuresPref = featureManager.getFeaturesPref()

        val body = buildMap<String, Any> {
            put(context.getString(R.string.tracking_params_event_name), event)
            put(context.getString(R.string.tracking_params_event_params), params)
            put(context.getString(R.string.tracking_params_feature_prefs), featuresPref)

            // A null source omits the key entirely instead of sending null.
            source?.let { put(context.getString(R.string.tracking_params_source), it) }
        }

        // The raw Map adapter also serializes the nested params map.
        val json = moshi.adapter(Map::class.java).toJson(body)!!

        return json.toRequestBody("application/json".toMediaType())
    }
}
