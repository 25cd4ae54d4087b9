package ru.syredex.android.fines.details

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.prepay.PrepayActivity
import start.Start

/** A fine's details open for a fine of the user's car (fine 5002 of the stand-in, on STS 7700123456); its Pay button pays it. */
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
        // the fine's own Pay button (shown once the payment options load) opens the payment for that fine alone
        s.steps("tap:#view_button")
        val top = s.top()
        assertTrue(top.toString(), top is PrepayActivity && top.intent.getLongArrayExtra("extra_payment_ids")?.toList() == listOf(5002L))
    }
}
