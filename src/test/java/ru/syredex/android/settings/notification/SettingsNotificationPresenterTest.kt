/*
 * Checks that the notification settings presenter refuses a malformed e-mail or phone with a
 * dialog error and saves a valid e-mail. Its view calls are logged as "name(args)" strings, and
 * the test waits for fillPhone before editing, which marks the loaded settings.
 */
package ru.syredex.android.settings.notification

import notification.NotificationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Notification settings (SettingsNotificationFragment): the e-mail and phone the notices go to. */
@RunWith(RobolectricTestRunner::class)
class SettingsNotificationPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun emailIsSavedAndMalformedEmailOrPhoneRefused() {
        TestKit.registerUser()
        val calls = mutableListOf<String>()
        val p = App.appComponent().settingsNotificationPresenter()
        p.attachView(TestKit.recorder<NotificationView>(calls))
        TestKit.idleUntil { calls.any { it.startsWith("fillPhone") } }
        p.saveEmail("ivan@")
        // Checked right after the call, with no wait, so a malformed address is refused before any
        // request.
        assertEquals("showDialogError(Enter a valid e-mail)", calls.last())
        p.savePhone("+7 916 12")
        // Only the start of the error is checked, not its text.
        assertTrue(calls.last(), calls.last().startsWith("showDialogError("))
        p.saveEmail("ivan@example.org")
        // The saved address shows in a fillEmail call once the request has gone through.
        TestKit.idleUntil { "fillEmail(ivan@example.org)" in calls }
        assertTrue(calls.toString(), "fillEmail(ivan@example.org)" in calls)
    }
}
