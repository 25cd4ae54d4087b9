/*
 * Reuses OPEN_FINE and top() from ZenneRoPresenterTest to open fine 5002's details and tap Map. It
 * then checks the resumed activity and the Fine parcel its intent carries.
 */
package ru.syredex.android.fines.details.map

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.OPEN_FINE
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import start.Start

/** The map row of a fine's details opens the map of the violation's place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
class MapActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theMapRowOpensTheFineOnTheMap() {
        Start().run("$OPEN_FINE;tap:Map")
        val map = top()
        assertTrue(map is MapActivity)
        // getParcelableExtra with a name only is deprecated; the suppression keeps it.
        @Suppress("DEPRECATION")
        val fine = map.intent.getParcelableExtra<Fine>(MapPresenter.EXTRA_FINE)!!
        assertEquals(5002L, fine.fineId)
        // Only checks that coordinates are present, not their values.
        assertTrue(fine.coordinates != null)
    }
}
