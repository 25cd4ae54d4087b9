/*
 * Checks the policy-editing presenter for a stored policy. A submit with a blank series, a
 * five-digit number and an empty date shows all three field errors. Changing the series to a new
 * value makes the last view call show the save button.
 */
package ru.syredex.android.galmelor.policy.info

import androidx.core.os.bundleOf
import app.policy.ui.PolicyView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Editing a policy's details: each malformed field shows its error, and save shows only while a field differs from the stored policy. */
@RunWith(RobolectricTestRunner::class)
class GalmelorPolicyInfoPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun malformedFieldsAreRefusedAndSaveFollowsTheChanges() {
        val calls = mutableListOf<String>()
        val p = App.appComponent().galmelorPolicyInfoPresenter().apply {
            // Arguments are restored before the view attaches, so the presenter has its plate and
            // policy id when the view arrives.
            onRestoreArguments(bundleOf("argument_vehicle_plate" to "А123ВС 77", "argument_policy_id" to 404L))
            attachView(TestKit.recorder<PolicyView>(calls))
        }
        p.onSubmit(" ", "12345", "")
        assertEquals(
            listOf("showPolicySeriesError(Enter the policy series)", "showPolicyNumberError(The policy number has 10 digits)",
                "showPolicyExpirationError(Enter the expiration date)"),
            calls.filter { it.contains("Error(") })
        p.onSeriesChanged("ХХХ")
        assertEquals("setSaveBtnVisibility(true)", calls.last())
    }
}
