/*
 * Builds the presenter from the app component and gives it a bundle with the selected car and
 * every car number. A recording view then collects the view calls. Between steps the test waits
 * for the call list to grow, so the recorded order matches the order of the actions.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import androidx.core.os.bundleOf
import feed.galmelor.dialogs.DisableNotificationsView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Switching policy-expiry notifications off from the feed widget (DisableNotificationsDialog; POST .../disableVehicles). */
@RunWith(RobolectricTestRunner::class)
class DisableNotificationsPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun presenter(calls: MutableList<String>) = App.appComponent().disableNotificationsPresenter().apply {
        // The selected car is the first of the two numbers passed.
        readArguments(bundleOf("selectedCarNumber" to "А123ВС77", "carNumbers" to arrayListOf("А123ВС77", "М456ОР199")))
        attachView(TestKit.recorder<DisableNotificationsView>(calls))
    }

    @Test
    fun oneCarOrAllCarsAreSwitchedOffAndTheirDialogShows() {
        // Registers first so the requests the presenter sends have a user.
        TestKit.registerUser()
        val calls = mutableListOf<String>()
        val p = presenter(calls)
        p.disableSelectedCar()
        // attachView already recorded showSelectedCar, so a size above one means the dialog from
        // disableSelectedCar has arrived.
        TestKit.idleUntil { calls.size > 1 }
        p.disableAllCars()
        TestKit.idleUntil { calls.size > 2 }
        // One call comes from attaching, then one dialog per disable action, with all car numbers
        // listed in the second.
        assertEquals(listOf("showSelectedCar(А123ВС77)", "showSelectedCarDialog(А123ВС77)", "showCarNumbersDialog([А123ВС77, М456ОР199])"), calls)
    }
}
