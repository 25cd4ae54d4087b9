package ru.syredex.android.splash

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageManager
import app.core.UserInfoRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start
import start.TestKit

/** Notifications allowed or refused when the app asks (the splash on the first start, the notification settings): the backend hears the answer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsPermissionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** The user's answer to the system's question that [activity] asked, as the system hands it back. */
    private fun answer(activity: Activity, allow: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        if (allow) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            notifications.setNotificationsEnabled(true)
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
    }

    /** What the stand-in keeps of the app's user: the app sends it, reads none of it back. */
    private fun kept(): backend.Store.User {
        val c = App.appComponent()
        val id = runBlocking { UserInfoRepository(c.database(), c.crashlyticsLogger()).loadCurrentUser().id }
        return (backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null) as backend.Store).userById(id.toLong())
    }

    @Test
    fun theAppSendsTheAnswerGivenAtTheSplashAndInTheSettings() {
        notifications.setNotificationsEnabled(false)
        val start = Start()
        start.run("")
        // the splash asks on the first start: refused; the preload after registration sends it
        answer(start.top(), allow = false)
        start.steps(REGISTER)
        TestKit.idleUntil { !kept().pushesEnabled }
        assertFalse(kept().pushesEnabled)

        // the notification settings ask again: allowed; the fines' next update (an hour on) sends it
        start.steps("open:syredex://app/profile/settings/notification/push_details/ask_permission;tap:Turn on")
        answer(start.top(), allow = true)
        App.appComponent().preferences().putLong("last_fine_auto_update", 0)
        start.steps("open:syredex://app/finelist")
        TestKit.idleUntil { kept().pushesEnabled }
        assertTrue(kept().pushesEnabled)
    }
}
