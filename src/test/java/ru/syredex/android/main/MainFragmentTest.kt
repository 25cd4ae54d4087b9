package ru.syredex.android.main

import android.content.pm.ShortcutManager
import android.os.Looper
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
import start.REGISTER
import start.Start

/** The main screen: back (on the task root) asks before the app quits; the home-screen shortcuts follow the counts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun backOnTheMainScreenAsksToQuit() {
        val texts = Start().run("$REGISTER;back")
        assertTrue(texts.toString(), "Quit Syredex?" in texts && "Stay" in texts && "Quit" in texts)
    }

    @Test
    fun aMainScreenRecreatedByARotationCountsOnceSoBackStillAsks() {
        // A rotation destroys the main screen without finishing it, then creates a new one: back must still ask, not quit.
        val tracker = App.appComponent.activityLifecycleCallbacks()
        val old = Robolectric.buildActivity(MainActivity::class.java).get()
        tracker.onActivityCreated(old, null)
        tracker.onActivityDestroyed(old)
        tracker.onActivityCreated(Robolectric.buildActivity(MainActivity::class.java).get(), null)
        assertEquals(false, App.appComponent.providerConfig().isEnabled)
    }

    @Test
    fun theShortcutsCountTheUnpaidFinesAndTheCar() {
        Start().run(REGISTER)
        val manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)
        // the counts come through debounced flows: wait for them a while
        for (i in 0 until 600) {
            val labels = manager.dynamicShortcuts.map { it.shortLabel.toString() }
            if (labels.any { "3" in it } && "Add your data" in labels) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shortcuts = manager.dynamicShortcuts
        assertEquals(shortcuts.map { it.shortLabel }.toString(), 4, shortcuts.size)
        assertTrue(shortcuts.map { it.shortLabel }.toString(), shortcuts.any { "3" in it.shortLabel.toString() })
        // the car is counted: the main shortcut asks for the driving licence, not for a car
        assertTrue(shortcuts.map { it.shortLabel }.toString(), shortcuts.any { it.shortLabel == "Add your data" })
    }
}
