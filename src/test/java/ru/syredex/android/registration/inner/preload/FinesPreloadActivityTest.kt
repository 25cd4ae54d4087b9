package ru.syredex.android.registration.inner.preload

import android.content.Intent
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.main.MainActivity
import ru.syredex.android.prepay.PrepayActivity
import start.REGISTER
import start.Start

/** The preload screen after registration: once the fines sync ends it opens prepay for the unpaid fines. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FinesPreloadActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @After
    fun features() {
        System.clearProperty("backend.features")
    }

    @Test
    fun aLicenceRegisteredWithThePreloadFeatureOnLeadsToPrepay() {
        // Feature 366: the registration's licence page goes on to the preload screen, which opens prepay for the
        // licence's unpaid fine once the sync it started ends.
        System.setProperty("backend.features", "366")
        val start = Start()
        start.run("tap:Driving licence;type:#input_6=7712345678;tap:Add")
        assertEquals(PrepayActivity::class.java.name, start.top().javaClass.name)
        // Back leaves prepay and the app with it: the registration finished as the preload opened.
        start.steps("back")
        assertTrue(start.top().isFinishing)
    }

    @Test
    fun aCarWithNothingToPayLeadsToTheMainScreenWithNoRegistrationUnderIt() {
        // Е001КХ 50 has no fines: the preload opens the main screen, the registration gone, so quitting there
        // leaves the app (the licence page showed again).
        System.setProperty("backend.features", "366")
        val start = Start()
        start.run(
            "type:#etNumber=Е001КХ;type:#etRegion=50;tap:#button_2;type:#input_field=5000111222;tap:#button_2;" +
                "type:#input_6=5512345678;tap:#button_2;tap:#image_first_3;tap:Feed;back;tap:Quit"
        )
        assertEquals(MainActivity::class.java.name, start.top().javaClass.name)
    }

    @Test
    fun preloadOpensPrepayForTheRegisteredCarsUnpaidFines() {
        Start().run(REGISTER)
        val activity = Robolectric.buildActivity(FinesPreloadActivity::class.java).setup().get()
        var next: Intent? = null
        repeat(600) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
                next = shadowOf(activity).nextStartedActivity
            }
        }
        assertEquals(PrepayActivity::class.java.name, next?.component?.className)
        // А123ВС 77 has fines 5001 and 5002 unpaid and 5003 paid in the stand-in's data.
        assertEquals(listOf(5001L, 5002L), next!!.getLongArrayExtra("extra_payment_ids")!!.sorted())
    }
}
