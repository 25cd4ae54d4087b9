package ru.syredex.android.fines.details

import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.syredex.android.R
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.prepay.PrepayActivity
import start.Start

/** A fine's details open for a fine of the user's car (fine 5002 of the stand-in, on STS 7700123456); its Pay button pays it; a fine paid in the app opens too. */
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
        assertTrue(texts.toString(), s.top() is ZenneRoActivity && "Fine for Lada Vesta" in texts && "Car А123ВС77" in texts)
        // the toolbar on top, the list under it and the pay button at the foot, under the list
        fun rect(id: Int) = s.top().findViewById<View>(id)
            .let { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val list = rect(R.id.itemsRecyclerView)
        assertTrue(rect(R.id.toolbar).bottom <= list.top && list.bottom <= rect(R.id.payButton).top)
        // the fine's own Pay button (shown once the payment options load) opens the payment for that fine alone
        s.steps("tap:#view_button")
        val top = s.top()
        assertTrue(top.toString(), top is PrepayActivity && top.intent.getLongArrayExtra("extra_payment_ids")?.toList() == listOf(5002L))
    }

    /** A fine paid in the app (5004 of М456ОР 199, by card from its details) opens from the Paid tab, with its documents and no pay bar. */
    @Test
    fun aFinePaidInTheAppOpens() {
        val s = Start()
        s.run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;tap:#caption_view;tap:#image_first_3;" +
            "tap:Fines;tap:Проезд на красный;tap:#view_button;web:#card;web:#pay;wait:2;back;tap:Paid")
        val texts = s.steps("tap:Проезд на красный")
        assertTrue(texts.toString(), s.top() is ZenneRoActivity && "Car М456ОР199" in texts && "Documents" in texts)
        assertFalse(s.top().findViewById<ProgressPayButton>(R.id.payButton).payButtonsView.isShown)
    }
}
