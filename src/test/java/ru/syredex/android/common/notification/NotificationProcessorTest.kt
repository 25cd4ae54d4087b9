package ru.syredex.android.common.notification

import android.app.Notification
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start

/** A data message reaches the messaging service, which posts a notification that opens DeepLinkActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationProcessorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun aPushIsPostedWithItsTextsAndOpensItsLink() {
        Start().run("$REGISTER;push:pushType=1,type=SIMPLE,trackingId=t1,title=Новый штраф,subtitle=Оплатите со скидкой,action={\"link\":\"syredex://app/finelist\"}")
        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("Новый штраф", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Оплатите со скидкой", posted.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
        assertEquals("ru.syredex.android.deeplink.DeepLinkActivity", shadowOf(posted.contentIntent).savedIntent.component?.className)
    }
}
