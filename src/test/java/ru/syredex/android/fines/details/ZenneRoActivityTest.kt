package ru.syredex.android.fines.details

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.syredex.android.fines.OffenceType
import start.Start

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
        val s = Start()
        s.run("type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2")
        val texts = s.open(ZenneRoActivity.createIntent(RuntimeEnvironment.getApplication(), 5002L, OffenceType.FINE))
        assertTrue(texts.toString(), s.top() is ZenneRoActivity && "Fine for" in texts && "Car А123ВС77" in texts)
    }
}
