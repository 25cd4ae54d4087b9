package ru.syredex.android.fines.details

import android.widget.FrameLayout
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.details.items.DisputeVO
import app.details.items.DisputeViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start
import start.TestKit

/** A fine's details after their reload from the network (GET fine), and a push about a fine that opens them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
class ZenneRoPresenterTest {
    companion object {
        /** Opens the car's unpaid parking fine (5002) from the fines tab; the toolbar tap lets its reload finish. */
        const val OPEN_FINE = "$REGISTER;tap:Fines;tap:Неоплаченная парковка;tap:#toolbar"

        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }

        /** The texts on screen with the amounts' no-break spaces as plain ones. */
        fun plain(texts: List<String>) = texts.map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }

        fun top() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
    }

    @Test
    fun detailsShowTheFineOnceItsReloadIsSaved() {
        val texts = plain(Start().run(OPEN_FINE))
        // the loading row gave way to the fine's sections, down to the button that marks it as paid
        assertTrue(texts.toString(), texts.containsAll(listOf("3 000 ₽", "Not paid", "Photos (1)", "г. Москва, ул. Тверская, д. 12", "Mark as paid")))
        val saved = App.appComponent.database().openHelper.readableDatabase.query("SELECT is_new_fine FROM fines WHERE _id = 5002").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, saved)
    }

    @Test
    fun aPushAboutAFineOpensItsDetails() {
        val texts = plain(Start().run("$REGISTER;push:pushType=1,type=SIMPLE,trackingId=f1,title=Новый штраф,subtitle=Неоплаченная парковка," +
            "action={\"link\":\"syredex://app/finelist/fine?fine_id=5002\"};see:Photos (1)"))
        assertTrue(top() is ZenneRoActivity)
        assertTrue(texts.toString(), "Неоплаченная парковка" in texts && "3 000 ₽" in texts && "Photos (1)" in texts)
    }

    @Test
    fun aFineNoneHoldsShowsTheErrorRowInsteadOfLoading() {
        val texts = Start().run("$REGISTER;open:syredex://app/finelist/fine?fine_id=999999;see:Something went wrong. Please try again.")
        assertTrue(top() is ZenneRoActivity)
        assertTrue(texts.toString(), "Something went wrong. Please try again." in texts && "Mark as paid" !in texts)
    }

    @Test
    fun theIncorrectDataReportCarriesTheMessageTypedUnderOther() {
        // feature 13001 shows the header's "Something is wrong" link
        System.setProperty("backend.features", "13001")
        try {
            Start().run("$REGISTER;open:syredex://app/finelist/fine?fine_id=5002;tap:#header_incorrect;tap:Other;" +
                "type:#input_9=Штраф уже оплачен;tap:#action_button_12")
        } finally {
            System.clearProperty("backend.features")
        }
        val user = App.appComponent.database().openHelper.readableDatabase.query("SELECT user_id FROM user").use { it.moveToFirst(); it.getLong(0) }
        val events = (backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null) as backend.Store).userById(user).events
        TestKit.idleUntil { events.any { it["kind"] == "incorrectData" } }
        // the report reads the field that its labelled layout holds, so what was typed there goes with it
        assertTrue(events.toString(), events.any { it["kind"] == "incorrectData" && "Штраф уже оплачен" in it["report"].toString() })
    }

    @Test
    fun theDisputeRowReportsATapNotABind() {
        val events = (backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null) as backend.Store)
            .userById(TestKit.registerUser().toLong()).events
        // a marker event carries the titles of the events sent before it (its history), in the order they were sent
        fun sentBefore(marker: String): String {
            App.appComponent.analyticsTracker().emitNamed(marker)
            TestKit.idleUntil { events.any { marker in it["what"].toString() } }
            return events.first { marker in it["what"].toString() }["what"].toString()
        }
        val row = DisputeViewHolder(FrameLayout(RuntimeEnvironment.getApplication())).apply { bind(DisputeVO(true, "https://dispute")) }
        assertFalse("Analytics fine screen dispute" in sentBefore("dispute_row_bound"))
        row.itemView.performClick()
        assertTrue("Analytics fine screen dispute" in sentBefore("dispute_row_tapped"))
    }
}
