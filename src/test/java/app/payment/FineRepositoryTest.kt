/*
 * Adds a car through the onboarding steps, opens an order by deep link, waits for its status text,
 * and then checks both the details screen and the local database. The screen must be the details
 * activity, showing the order's title, number, status, offence and article. The database must hold
 * order row 6001 and flag fine 5008 as the order's fine. The class runs at a screen height of
 * 1200dp.
 */
package app.payment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.ZenneRoActivity
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.plain
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import start.Start

/** The order branch of the details' reload: an order (the bailiffs' 6001 on STS 9911654321) loads with the fine it names, stored as the order's fine. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
class FineRepositoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun anOrderLoadsWithItsFineWhichIsStoredAsTheOrdersFine() {
        val texts = plain(Start().run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;tap:#caption_view;tap:#image_first_3;" +
            "open:syredex://app/finelist/order?order_id=6001;see:Not paid, with the bailiffs"))
        assertTrue(top() is ZenneRoActivity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Order for Kia Rio", "32277001260123456001", "Not paid, with the bailiffs", "Превышение скорости на 40–60 км/ч", "12.9.3")))
        val db = App.appComponent.database().openHelper.readableDatabase
        // Each query moves to its first row before reading. COUNT(*) always yields one row, so a
        // value of 1 means the order row was stored exactly once.
        assertEquals(1, db.query("SELECT is_order_fine FROM fines WHERE _id = 5008").use { it.moveToFirst(); it.getInt(0) })
        assertEquals(1, db.query("SELECT COUNT(*) FROM orders WHERE _id = 6001").use { it.moveToFirst(); it.getInt(0) })
    }
}
