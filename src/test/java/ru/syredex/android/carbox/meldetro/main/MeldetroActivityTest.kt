package ru.syredex.android.carbox.meldetro.main

import androidx.appcompat.app.AppCompatActivity
import app.galridex.MapFragment
import app.meldetro.webview.MeldetroPaymentCardFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.newUser
import ru.syredex.android.registration.Screens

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
        newUser()
        val s = Screens()
        s.launch(MeldetroActivity.createIntent(s.app))
        val activity = s.top() as AppCompatActivity
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.base_container)
        assertTrue(shown() is MeldetroPaymentCardFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        s.settle()
        assertTrue(shown() is MapFragment)
    }
}
