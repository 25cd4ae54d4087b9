/*
 * Checks push handling end to end under Robolectric. Pushes go in either through the push step of
 * a Start script or straight into notificationProcessor().processPush. The posted notifications
 * are then read back from the shadow NotificationManager. Dismissals and token updates are checked
 * on the backend's side through kept, which reads the private store field of backend.Backend by
 * reflection. Posting, the delete intent and the token worker all finish later than the calls that
 * start them, so the tests wait with TestKit.idleUntil before they assert.
 */
package ru.syredex.android.common.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.services.NotificationListenerService
import start.REGISTER
import start.Start
import start.TestKit

/** A data message reaches the messaging service, which posts a notification that opens DeepLinkActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationProcessorTest {
    /**
     * JUnit calls a BeforeClass method only if it is static, so it sits in the companion with
     * JvmStatic.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Runs once for the class, before any test registers a user or sends a push.
            backend.Backend.start(0)
        }
    }

    @Test
    fun aPushIsPostedWithItsTextsAndOpensItsLink() {
        // The push step lists the data fields as key=value pairs joined by commas; the action
        // field is JSON holding the link the notification opens.
        Start().run("$REGISTER;push:pushType=1,type=SIMPLE,trackingId=t1,title=Новый штраф,subtitle=Оплатите со скидкой,action={\"link\":\"syredex://app/finelist\"}")
        val app = RuntimeEnvironment.getApplication()
        // last() picks the most recently posted notification, so anything posted earlier in the
        // run does not affect the check.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Новый штраф", posted.extras.getString(Notification.EXTRA_TITLE))
        // The text extra is read as a CharSequence and turned into a String before it is compared.
        assertEquals("Оплатите со скидкой", posted.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        // Compares the class name as a string, checking where the content intent leads without
        // resolving it.
        assertEquals("ru.syredex.android.deeplink.DeepLinkActivity", shadowOf(posted.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun eachPostedPushAndEachOfItsButtonsOpenTheirOwnLink() {
        // Registers through TestKit instead of a script, then calls the processor directly.
        TestKit.registerUser()
        val c = App.appComponent()
        // Two pushes with different pushType and trackingId values. Only the first has an actions
        // array, with one button and its own link.
        c.notificationProcessor().processPush(Push(mapOf("pushType" to "3", "type" to "SIMPLE", "trackingId" to "t3", "title" to "Новый штраф",
            "action" to "{\"link\":\"syredex://app/finelist\"}", "actions" to "[{\"name\":\"Налоги\",\"link\":\"syredex://app/taxlist\"}]"), c.moshi()))
        c.notificationProcessor().processPush(Push(mapOf("pushType" to "4", "type" to "SIMPLE", "trackingId" to "t4", "title" to "Новый налог",
            "action" to "{\"link\":\"syredex://app/profile\"}"), c.moshi()))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Processing finishes after processPush returns, so the test waits until both
        // notifications are posted.
        TestKit.idleUntil { manager.allNotifications.size == 2 }
        // Reads the NotificationData that the saved intent carries and takes its action link. A
        // missing extra gives null, which fails the comparison below.
        fun link(intent: PendingIntent) = shadowOf(intent).savedIntent
            .getParcelableExtra<NotificationProcessor.NotificationData>("EXTRA_NOTIFICATION_DATA")?.action?.link
        // sortedBy on a Boolean puts false before true, so the notification titled "Новый штраф"
        // comes first whatever the post order. The destructuring needs at least two entries.
        val (fine, tax) = manager.allNotifications.sortedBy { it.extras.getString(Notification.EXTRA_TITLE) != "Новый штраф" }
        // The expected order is the fine's content link, its single button's link, then the tax
        // push's content link. single() fails unless the fine has exactly one button.
        assertEquals(listOf("syredex://app/finelist", "syredex://app/taxlist", "syredex://app/profile"),
            listOf(link(fine.contentIntent), link(fine.actions.single().actionIntent), link(tax.contentIntent)))
    }

    /** What the stand-in keeps of [user]: the app sends it, reads none of it back. */
    private fun kept(user: Int): backend.Store.User =
        (backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null) as backend.Store).userById(user.toLong())

    @Test
    fun dismissingAPostedPushReportsTheDismissal() {
        val user = TestKit.registerUser()
        val c = App.appComponent()
        // This push has no action field; only its delete intent is used.
        c.notificationProcessor().processPush(Push(mapOf("pushType" to "1", "type" to "SIMPLE", "trackingId" to "t2", "title" to "Новый штраф", "subtitle" to "Оплатите со скидкой"), c.moshi()))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        TestKit.idleUntil { manager.allNotifications.isNotEmpty() }
        // the user swipes the notification away: the system sends its delete intent
        manager.allNotifications.last().deleteIntent.send()
        // First polls until any dismiss event reaches the backend, then asserts that one of them
        // is of kind push.
        TestKit.idleUntil { kept(user).events.any { it["what"] == "dismiss" } }
        assertTrue(kept(user).events.toString(), kept(user).events.any { it["kind"] == "push" && it["what"] == "dismiss" })
    }

    @Test
    fun aNewTokenIsSent() {
        val user = TestKit.registerUser()
        val app = RuntimeEnvironment.getApplication()
        // Must run before onNewToken, because the token is sent by SendTokenWorker through
        // WorkManager.
        TestKit.startWorkManager(app)
        // Builds the listener service and calls onNewToken directly, as the messaging library
        // would on a token refresh.
        Robolectric.buildService(NotificationListenerService::class.java).create().get().onNewToken("fcm-token-2")
        // the stand-in holds the token as the request comes; the app stores it once the answer is back
        TestKit.idleUntil { kept(user).device["deviceToken"] == "fcm-token-2" && App.appComponent().preferences().getString("gcm_register_token") == "fcm-token-2" }
        assertEquals(kept(user).device.toString(), "fcm-token-2", kept(user).device["deviceToken"])
        assertEquals("2", kept(user).device["type"])
        assertEquals("fcm-token-2", App.appComponent().preferences().getString("gcm_register_token"))
        // the worker's own bookkeeping ends before the next test
        TestKit.idleUntil { WorkManager.getInstance(app).getWorkInfosByTag(SendTokenWorker::class.java.name).get().all { it.state.isFinished } }
    }
}
