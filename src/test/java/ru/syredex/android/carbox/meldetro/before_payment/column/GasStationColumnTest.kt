/*
 * Drives the column presenter directly against a recording view that logs each view call by name.
 * Two columns are given: column 1 sells a92 and a95, and column 3 sells only a92 and has its last
 * flag set to true. The test first checks the listed titles. It then selects column 3 and taps
 * Continue, which must show the locked message. Last it selects column 1 and taps Continue, which
 * opens the order-before screen. Each selection has to come before its Continue, because Continue
 * acts on the current selection.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import app.fuel.CalculationView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.carbox.meldetro.entity.gasstation.ColumnExtraInfo
import ru.syredex.android.carbox.meldetro.entity.gasstation.FuelExtraInfo
import ru.syredex.android.common.app.App
import start.RecordingView
import start.TestKit

/** Choosing a column for АИ-92 at station 401: a free column leads on to the amount, a locked one keeps the user here. */
@RunWith(RobolectricTestRunner::class)
class GasStationColumnTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun freeColumnLeadsOnAndLockedOneIsRefused() {
        TestKit.registerUser()
        // Only column 3 has true in its last argument, and selecting it is what yields the locked
        // message below.
        val columns = listOf(ColumnExtraInfo(1, 1, listOf("a92", "a95"), false), ColumnExtraInfo(3, 3, listOf("a92"), true))
        val fuel = FuelExtraInfo("a92", "АИ-92", "Бензин", "", 5390)
        val presenter = App.appComponent.gasStationColumnPresenter()
            .apply { setArgs(GasStationColumnScreenArgs(401, columns, fuel, FuelingType.ORDER_BEFORE, 1_500_000)) }
        val view = RecordingView()
        presenter.attachView(view.of<CalculationView>())
        // Titles are the column numbers, in the order the list was given.
        assertEquals(listOf("1", "3"), (view.await("showColumnItems")[0] as List<*>).map { (it as app.fuel.ColumnItem).title })

        // The argument is a list index, not a column id: index 1 is column 3.
        presenter.onColumnSelected(1)
        presenter.onContinueClicked()
        // The predicate skips earlier calls that passed null to hide the status, and waits for one
        // that carries text.
        assertEquals("The column is locked. Choose another one", view.await("showColumnStatusTextOrHide") { it[0] != null }[0])

        presenter.onColumnSelected(0)
        presenter.onContinueClicked()
        val next = view.await("openOrderBeforeInfoScreen")[0] as CalculationScreenArgs
        // The next screen's args carry on station 401 and column 1 (index 0), with the fuel's id
        // and its price of 5390 taken from the FuelExtraInfo.
        assertEquals(listOf(401L, 1L, "a92", 5390L), listOf(next.stationId, next.columnId, next.fuelId, next.fuelPrice))
    }
}
