package app.widget

import adapters3.DelegateViewHolder
import analytics.AnalyticsTracker
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import api2.ApiService
import app.core.FeatureFlags
import either.Either
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.app.App
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A tap on a feed widget's button or card sends the widget's category, action and label (or value) to the analytics API. */
@RunWith(RobolectricTestRunner::class)
class WidgetAnalyticsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private val sent = LinkedBlockingQueue<JSONObject>()
    private val app = RuntimeEnvironment.getApplication()

    /** The app's tracker, its API sink posting into [sent] instead of POST userAction/tracking, once it takes events. */
    private fun tracker(): AnalyticsTracker {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            require(method.name == "trackUserAction") { method.name }
            sent.add(JSONObject(Buffer().also { (args[0] as RequestBody).writeTo(it) }.readUtf8()))
            Either.Success<Exception, Unit>(Unit)
        } as ApiService
        val c = App.appComponent
        return AnalyticsTracker(app, api, c.moshi(), c.preferences(), FeatureFlags(CoroutineDispatcherProvider2(), c.preferences())).also { t ->
            // A new tracker subscribes to its events on an io thread a moment after it is made (the app's own is made at
            // its start, long before a tap); an event before that is lost: wait until one gets through.
            repeat(1200) { if (sent.isNotEmpty()) return@also; t.emitNamed("ready"); Thread.sleep(50) }
        }
    }

    private fun holder() = object : DelegateViewHolder(FrameLayout(app)) {
        override fun createView(parent: ViewGroup) = View(parent.context)
        override fun onViewDetached(position: Int) = Unit
        override fun onViewRecycled(position: Int) = Unit
    }

    /** The params of the next event named [name]. */
    private fun next(name: String): JSONObject {
        while (true) {
            val e = sent.poll(60, TimeUnit.SECONDS) ?: error("no $name event sent")
            if (e.getString("event_name") == name) return e.getJSONObject("event_params")
        }
    }

    @Test
    fun aWidgetButtonSendsItsCategoryActionAndLabel() {
        val tracker = tracker()
        val button = Button(app)
        bindButton(button, holder(), tracker, Any(), "Смотреть", null, null, "syredex://app/finelist", "fines_widget")
        button.performClick()
        val params = next("fine_list_search")
        assertEquals(params.toString(), "fines_widget", params.getString("category"))
        assertEquals(params.toString(), "syredex://app/finelist", params.getString("action"))
        assertEquals(params.toString(), "Смотреть", params.getString("label"))
    }

    @Test
    fun aWidgetCardSendsItsValueAndANamedEventReplacesTheGenericOne() {
        val tracker = tracker()
        val card = holder()
        card.bindWidgetClick(tracker, Any(), "policy_widget", "syredex://app/insurance", 7L)
        card.itemView.performClick()
        val params = next("fine_details")
        assertEquals(params.toString(), listOf("policy_widget", "syredex://app/insurance", 7L),
            listOf(params.getString("category"), params.getString("action"), params.getLong("value")))

        card.bindWidgetClick(tracker, Any(), "policy_widget", "syredex://app/insurance", 7L, "policy_card_click", mapOf("plate" to "А123ВС77"))
        card.itemView.performClick()
        assertEquals("А123ВС77", next("policy_card_click").getString("plate"))
    }
}
