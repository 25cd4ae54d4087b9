package ru.syredex.android.fines.details

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.registration.Screens
import ru.syredex.android.splash.SplashActivity

/** A fine's details open for a fine of the user's car (fine 5002 of the stand-in, on STS 7700123456). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ZenneRoActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun detailsShowWhatTheFineIsForAndTheCar() {
        val s = Screens()
        s.launch(Intent(s.app, SplashActivity::class.java).setAction(Intent.ACTION_MAIN))
            .type("etNumber", "А123ВС").type("etRegion", "77").tap("button_2")
            .type("input_field", "7700123456").tap("button_2")
        s.launch(ZenneRoActivity.createIntent(s.app, 5002L, OffenceType.FINE))
        val texts = s.texts()
        assertTrue(texts.toString(), s.top() is ZenneRoActivity && "Fine for" in texts && "Car А123ВС77" in texts)
    }
}
