package ru.syredex.android.carbox.meldetro.main

import androidx.appcompat.app.AppCompatActivity
import app.galridex.MapFragment
import app.meldetro.webview.MeldetroPaymentCardFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.R
import start.Start
import start.TestKit

/** Opening the fuel service (syredex://app/fuel/map): the add-card onboarding first, and back from it the map. */
@RunWith(RobolectricTestRunner::class)
class MeldetroActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun onboardingThenMap() {
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(RuntimeEnvironment.getApplication()))
        val activity = s.top() as AppCompatActivity
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.base_container)
        assertTrue(shown() is MeldetroPaymentCardFragment)
        s.steps("back")
        assertTrue(shown() is MapFragment)
    }
}
