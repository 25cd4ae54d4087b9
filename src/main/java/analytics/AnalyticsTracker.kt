/*
 * Collects app analytics events and fans them out to the four sink trackers built in init, in the
 * order they were added. Most public methods build a parameter map and call emit or emitNamed,
 * which only queue the event on eventSubject. One subscriber on the io scheduler takes queued
 * events one at a time. For each event it adds a "history" map of recent event titles and the
 * current source, calls logEvent on every sink, then records the event's title. trackPurchase
 * skips this queue and calls the sinks directly, and the sinks' own init runs only when init() is
 * called.
 */
package analytics

import androidx.annotation.StringRes
import api2.ApiService
import io.reactivex.BackpressureStrategy
import app.common.booleanToInt
import app.common.ignoreError
import app.core.FeatureFlags
import app.core.PreferencesManager
import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import app.callback.EventSubject
import io.reactivex.subscribers.DisposableSubscriber
import android.content.Context
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentPresenter
import ru.syredex.android.payment.entities.PaymentData

class AnalyticsTracker(
    private val context: Context,
    apiService: ApiService,
    moshi: Moshi,
    private val preferencesManager: PreferencesManager,
    featureManager: FeatureFlags,
) {
    /**
     * Every event and purchase reaches the sinks in this list order.
     */
    private val sinks = ArrayList<Initializer>()
    private val eventSubject: EventSubject<Event> = EventSubject.create()
    private var sessionSource: String? = null
    /**
     * Thirty minutes, which is 1,800,000 ms.
     */
    private val sessionTimeout = lazy { TimeUnit.MINUTES.toMillis(30) }
    private var sessionExpiresAt = System.currentTimeMillis()
    /**
     * Read and written only inside onNext of the event stream, which handles one event at a time.
     */
    private val recentScreens = mutableListOf<String>()

    init {
        sinks.add(ApiEventTracker(context, apiService, moshi, featureManager))
        sinks.add(AppMetricaTracker(context))
        sinks.add(FirebaseTracker(context))
        sinks.add(AppsFlyerTracker(context))
        // The stream starts as soon as the sinks exist, so events emitted before init() still
        // reach their logEvent.
        startEventStream()
    }

    fun trackPurchase(purchaseAmount: BigDecimal, quantity: Int, category: Category) {
        // Reading the source also extends its expiry.
        val source = currentSource()
        sinks.forEach { sink ->
            sink.trackPurchase(purchaseAmount, quantity, category.value, source)
        }
    }

    fun trackPaymentEvent(
        @StringRes category: Int,
        paymentData: PaymentData,
        param: String?,
    ) {
        val params = buildPaymentParams(paymentData)
        param?.let { params[context.getString(2131952556)] = it }
        emit(category, params)
    }

    fun trackTaxEvent(
        @StringRes category: Int,
        type: Type? = null,
        params: Map<String, Any> = mutableMapOf(),
    ) {
        // Copies the caller's map so it is not changed, and sets "category" after the caller's
        // entries so it always overrides them.
        val values = params.toMutableMap().apply {
            put("category", Category.TAXES.value)
            type?.let { put("type", it.value) }
        }
        emit(category, values)
    }

    fun trackFineSearch(
        category: String?,
        action: String?,
        label: String?,
        elapsedTime: Long? = null,
    ) {
        val params = mutableMapOf<String, Any>()
        category?.let { params["category"] = it }
        action?.let { params["action"] = it }
        label?.let { params["label"] = it }
        elapsedTime?.let { params[context.getString(R.string.analytics_param_elapsed_time)] = it }
        emit(R.string.analytics_event_fine_list_search, params)
    }

    fun trackZenneRo(
        category: String?,
        action: String?,
        value: Long?,
    ) {
        val params = mutableMapOf<String, Any>()
        category?.let { params["category"] = it }
        action?.let { params["action"] = it }
        value?.let { params["value"] = it }
        emit(R.string.analytics_event_fine_details, params)
    }

    fun trackDriverEvent(page: String?, event: String?) {
        val params = mutableMapOf<String, Any>()
        page?.let {
            params[context.getString(R.string.analytics_param_hava_driver_license_page)] = it
        }
        event?.let {
            params[context.getString(R.string.analytics_param_search_type)] = it
        }
        emit(R.string.analytics_event_have_driver_license, params)
    }

    fun buildPaymentParams(paymentData: PaymentData): MutableMap<String, Any> {
        val category = when (paymentData.type) {
            // A TAX debt with isTaxIpFssp gives "fssp", a TAX debt without it gives "taxes", and
            // any other debt type gives "fines".
            DebtType.TAX -> if (paymentData.isTaxIpFssp) Category.FSSP else Category.TAXES
            else -> Category.FINES
        }
        // The map is mutable so trackPaymentEvent and trackPaymentResult can add their own keys to
        // it. Partial pay is true whenever taxPartialPayAmount is non-zero.
        return mutableMapOf(
            "category" to category.value,
            context.getString(R.string.analytics_param_origin_screen) to paymentData.startPaymentFromScreen,
            context.getString(R.string.analytics_param_sum) to paymentData.fullAmount.toString(),
            context.getString(R.string.analytics_param_is_partial_pay) to (paymentData.taxPartialPayAmount != 0L),
            context.getString(R.string.analytics_param_tax) to (paymentData.type == DebtType.TAX)
        )
    }

    fun init() {
        sinks.forEach { it.init() }
    }

    /**
     * Shares this object's lock with currentSource, so the source and its expiry are updated
     * together.
     */
    @Synchronized
    fun setSource(source: String) {
        sessionSource = source
        refreshSessionTimer()
    }

    fun trackScreen(@StringRes screenName: Int, errorText: String? = null) {
        val params = mutableMapOf<String, Any>()
        // The resolved screen name goes under "type". The history list records the event title
        // instead.
        params["type"] = context.getString(screenName)
        errorText?.let {
            params[context.getString(R.string.analytics_param_errorText)] = it
        }
        emit(R.string.analytics_event_screen, params)
    }

    /**
     * Only queues the event, so the call returns before any sink runs.
     */
    fun emit(@StringRes event: Int, params: Map<String, Any> = emptyMap()) {
        eventSubject.onNext(ResourceEvent(event, params))
    }

    fun emitNamed(event: String, params: Map<String, Any> = emptyMap()) {
        eventSubject.onNext(NamedEvent(event, params))
    }

    fun logEvent(@StringRes event: Int, params: Map<String, Any> = emptyMap()) = emit(event, params)

    /** Sends the event with the event params and the screen params in one map. */
    fun trackEvent(
        @StringRes event: Int,
        params: Map<String, Any>? = null,
        screenParam: Map<String, Any>? = null,
    ) = emit(event, params.orEmpty() + screenParam.orEmpty())

    fun trackEvent(event: String) = emitNamed(event)

    fun trackOnce(
        @StringRes event: Int,
        params: Map<String, Any> = emptyMap(),
        predicatePrefKey: String,
    ) {
        // The flag is stored before the event is emitted. After that, every call with the same key
        // does nothing.
        if (!preferencesManager.getBoolean(predicatePrefKey, false)) {
            preferencesManager.putBoolean(predicatePrefKey, true)
            emit(event, params)
        }
    }

    fun trackFinesEvent(
        @StringRes eventName: Int,
        type: Type? = null,
        elapsedTime: Int? = null,
    ) {
        val params = mutableMapOf<String, Any>()
        params["category"] = Category.FINES.value
        type?.let { params["type"] = it.value }
        elapsedTime?.let { params["elapsed_time"] = it }
        emit(eventName, params)
    }

    fun trackPaymentResult(
        @StringRes event: Int,
        paymentData: PaymentData,
        billCodeText: String? = null,
        counts: PaymentPresenter.PaymentCounts? = null,
    ) {
        val params = buildPaymentParams(paymentData)
        billCodeText?.let {
            params[context.getString(R.string.analytics_param_bill_code_text)] = it
        }
        // Added only when the card choice is known, as the value returned by booleanToInt.
        paymentData.isSaveCard?.let {
            params[context.getString(R.string.analytics_param_save_card)] = it.booleanToInt()
        }
        counts?.let {
            params[context.getString(R.string.analytics_param_cnt_unpaid)] = it.unpaidCount
            params[context.getString(R.string.analytics_param_cnt_paid)] = it.paidCount
            params[context.getString(R.string.analytics_param_sum_unpaid)] = it.unpaidAmount
            params[context.getString(R.string.analytics_param_sum_paid)] = it.paidAmount
        }
        emit(event, params)
    }

    private fun refreshSessionTimer() {
        sessionExpiresAt = System.currentTimeMillis() + getSessionTimeoutMillis()
    }

    // The source expires after the timeout; every successful read extends it.
    @Synchronized
    private fun currentSource(): String? {
        // For example, setSource at t=0 sets expiry to 1,800,000. A read at 1,000,000 returns the
        // source and moves expiry to 2,800,000. A read at 2,900,000 clears it and returns null.
        val source = sessionSource ?: return null
        return if (System.currentTimeMillis() > sessionExpiresAt) {
            sessionSource = null
            null
        } else {
            refreshSessionTimer()
            source
        }
    }

    private fun getSessionTimeoutMillis() = sessionTimeout.value

    /**
     * The interface is sealed, so this when covers every event kind without an else branch.
     */
    private fun resolveEventTitle(event: Event, context: Context) = when (event) {
        is ResourceEvent -> context.getString(event.resourceId)
        is NamedEvent -> event.eventName
    }

    // Keeps the five most recent event titles, newest first.
    private fun addRecentScreen(name: String) {
        // At five entries, the oldest entry at the end is dropped before the new one is put at the
        // front.
        if (recentScreens.size >= 5) {
            recentScreens.removeAt(recentScreens.lastIndex)
        }
        recentScreens.add(0, name)
    }

    private fun startEventStream() {
        // BUFFER keeps every queued event while the subscriber works through them one request at a
        // time.
        eventSubject.toFlowable(BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : DisposableSubscriber<Event>() {
                override fun onStart() {
                    // Asks for only the first event. Each onNext requests the next one after all
                    // sinks have run, so events are handled strictly in order.
                    request(1L)
                }

                override fun onNext(result: Event) {
                    // For example, recentScreens ["b", "a"] becomes {"1": "b", "2": "a"}. Any
                    // "history" key in the event's own params is replaced.
                    val screenHistory = recentScreens
                        .withIndex()
                        .associate { (index, screen) -> (index + 1).toString() to screen }
                    val params = if (screenHistory.isNotEmpty()) {
                        result.params + ("history" to screenHistory)
                    } else {
                        result.params
                    }
                    val source = currentSource()
                    sinks.forEach { sink ->
                        sink.logEvent(resolveEventTitle(result, context), params, source)
                    }
                    // The title is recorded after logging, so an event's history never contains
                    // the event itself.
                    addRecentScreen(resolveEventTitle(result, context))
                    request(1L)
                }

                override fun onError(throwable: Throwable) {
                    // Errors are passed to ignoreError and are not rethrown.
                    ignoreError(throwable)
                }

                override fun onComplete() = Unit
            })
    }

    private sealed interface Event {
        val params: Map<String, Any>
    }

    private class ResourceEvent(
        @StringRes val resourceId: Int,
        override val params: Map<String, Any>,
    ) : Event

    private class NamedEvent(
        val eventName: String,
        override val params: Map<String, Any>,
    ) : Event

    /**
     * The value strings, not the enum names, are what get sent as parameter values.
     */
    enum class Category(val value: String) {
        FINES("fines"), TAXES("taxes"), FSSP("fssp")
    }

    enum class Status(val value: String) {
        DISCOUNT("discount"),
        OVERDUE("overdue"),
        IN_PROGRESS("in_progress"),
        PAID("paid"),
        UNPAID("unpaid")
    }

    /**
     * Only the value string of each constant appears in event params.
     */
    enum class Type(val value: String) {
        EMPTY("empty"),
        NOT_EMPTY("not_empty"),
        ERROR("error"),
        STS_NUMBER("sts"),
        DRIVER_NUMBER("dl"),
        INN_NUMBER("inn"),
        CARD("card"),
        GOOGLE_PAY("google_pay"),
        SBP("sbp"),
        SBP_SBER("sbp_sber")
    }

    companion object
}
