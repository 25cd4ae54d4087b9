/*
 * Both tests open fine details through Start scripts, then mark a fine as paid. The first checks
 * the details shown again and the closed_by_user column in the local database. The second
 * registers another car and checks where its order lands in the list.
 */
package ru.syredex.android.fines.move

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
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.OPEN_FINE
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.plain
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import start.Start

/** Mark as paid: POST fine/{id}/close, the fine reloaded and stored as closed by the user, its details again; an order so marked lists under Paid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
class MoveToPaidActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun markingAFineAsPaidClosesItAndShowsItsDetailsAgain() {
        // Mark as paid is tapped twice, and the last toolbar tap lets the reload finish, as in
        // OPEN_FINE.
        val texts = Start().run("$OPEN_FINE;tap:Mark as paid;tap:Mark as paid;tap:#toolbar")
        assertTrue(top() is ZenneRoActivity)
        // This text only shows for a fine the user closed themselves.
        assertTrue(texts.toString(), "Close at your own risk" in texts)
        // The fine is stored with closed_by_user set to 1.
        val closed = App.appComponent.database().openHelper.readableDatabase.query("SELECT closed_by_user FROM fines WHERE _id = 5002").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, closed)
    }

    @Test
    fun anOrderMarkedAsPaidListsUnderPaidInItsCarsTab() {
        // Registers the М456ОР 199 car, opens its speeding order, marks it as paid and goes back.
        // plain turns the amount's no-break spaces into plain ones.
        val texts = plain(Start().run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;tap:#caption_view;tap:#image_first_3;" +
            "tap:Fines;tap:Превышение скорости на 40–60 км/ч;tap:Mark as paid;tap:Mark as paid;back"))
        // The amount must come after the "Paid" heading in the screen's text order. A missing
        // amount gives indexOf -1 and fails.
        assertTrue(texts.toString(), "Paid" in texts && texts.indexOf("2 500 ₽") > texts.indexOf("Paid"))
    }
}
