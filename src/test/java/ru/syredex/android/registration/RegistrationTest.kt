package ru.syredex.android.registration

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.syredex.android.splash.SplashActivity

/** A new user registers a car by plate and STS, from the launcher, as the start does. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RegistrationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun start(): Screens {
        val s = Screens()
        return s.launch(Intent(s.app, SplashActivity::class.java).setAction(Intent.ACTION_MAIN))
    }

    @Test
    fun carByPlateAndStsIsStoredAndLeadsOn() {
        val s = start().type("etNumber", "А123ВС").type("etRegion", "77").tap("button_2")
        assertEquals(listOf("А123ВС"), s.column("SELECT plate_number FROM transport"))
        s.type("input_field", "7700123456").tap("button_2")
        assertEquals(listOf("7700123456"), s.column("SELECT number FROM sts"))
        assertTrue(s.top() is RegistrationActivity || s.top().javaClass.simpleName == "MainActivity")
    }

    @Test
    fun unfinishedPlateIsRefused() {
        val s = start().type("etNumber", "А12").type("etRegion", "77").tap("button_2")
        assertEquals(emptyList<String>(), s.column("SELECT plate_number FROM transport"))
        assertTrue(s.top() is RegistrationActivity)
    }
}
