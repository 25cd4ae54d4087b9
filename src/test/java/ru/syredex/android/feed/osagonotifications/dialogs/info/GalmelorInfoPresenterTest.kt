/*
 * Builds the info dialog's presenter with a car and policy number and a recording view. It then
 * runs its two actions one after the other, waiting for each to add a view call before going on.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import androidx.core.os.bundleOf
import feed.galmelor.dialogs.GalmelorInfoView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** The feed's OSAGO widget info dialog (GalmelorInfoDialog): the policy is not valid, or the car is not the user's. */
@RunWith(RobolectricTestRunner::class)
class GalmelorInfoPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun presenter(calls: MutableList<String>) = App.appComponent().galmelorInfoPresenter().apply {
        readArguments(bundleOf("carNumber" to "А123ВС77", "policyNumber" to "ХХХ 0123456789"))
        attachView(TestKit.recorder<GalmelorInfoView>(calls))
    }

    @Test
    fun invalidPolicyIsReportedAndTheCarRemoved() {
        // Registers first so the presenter's requests have a user.
        TestKit.registerUser()
        val calls = mutableListOf<String>()
        val p = presenter(calls)
        p.invalidateCurrentPolicy()
        TestKit.idleUntil { calls.isNotEmpty() }
        // Uses a membership check, not equality, so other recorded calls do not fail the test.
        assertTrue(calls.toString(), "showPolicyDialog()" in calls)
        p.removeCurrentCar()
        // The wait needs a second call, since the first came from invalidateCurrentPolicy.
        TestKit.idleUntil { calls.size > 1 }
        assertTrue(calls.toString(), "showCarDialog(А123ВС77)" in calls)
    }
}
