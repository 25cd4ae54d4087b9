/*
 * Checks which view calls the settings presenter makes with no arguments, as from the profile
 * menu, and with SettingsActivity's intent extras, as from the notification deep link. open()
 * restores the bundle into a fresh presenter and attaches a recorder that logs each view call as a
 * "name(args)" string. It returns without waiting, so only the calls made during attachView are
 * seen.
 */
package ru.syredex.android.settings

import android.os.Bundle
import app.settings2.SettingsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.app.App
import start.TestKit

/** The settings screen (SettingsActivity's arguments, from the profile menu or from syredex://app/profile/settings/notification). */
@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun open(args: Bundle?): List<String> {
        val calls = mutableListOf<String>()
        App.appComponent().settingsPresenter().apply {
            restoreState(args)
            attachView(TestKit.recorder<SettingsView>(calls))
        }
        return calls
    }

    @Test
    fun settingsShowTheirButtonsAndTheDeepLinkOpensNotifications() {
        val fromMenu = open(null)
        // With no arguments, the presenter's first two calls set up the toolbar and then the
        // notification button.
        assertEquals(listOf("setupToolbar()", "setupNotificationButton()"), fromMenu.take(2))
        assertTrue(fromMenu.none { it.startsWith("openNotificationScreen") })
        val intent = SettingsActivity.createIntent(RuntimeEnvironment.getApplication(), Bundle(), true, true, false)
        // With the deep link's extras, the last two calls open the notification screen with
        // (true,false) and then update the bundle.
        assertEquals(listOf("openNotificationScreen(true,false)", "updateSettingValueInBundle()"), open(intent.extras).takeLast(2))
    }
}
