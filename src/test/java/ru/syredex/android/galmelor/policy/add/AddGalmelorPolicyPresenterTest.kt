/*
 * Drives the policy-adding presenter for one plate through a valid submit, which must end in
 * closeWithResult, and through invalid ones, which must show field errors and never close. Each
 * test gets its presenter from presenter(), which reads the arguments before attaching the view.
 */
package ru.syredex.android.galmelor.policy.add

import androidx.core.os.bundleOf
import app.policy3.PolicyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Adding a policy to watch for a car (AddGalmelorPolicyFragment's presenter; POST insurance/v2/mapi/rsa/add-policy). */
@RunWith(RobolectricTestRunner::class)
class AddGalmelorPolicyPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun presenter(calls: MutableList<String>) = App.appComponent().addGalmelorPolicyPresenter().apply {
        readArguments(bundleOf("argument_vehicle_plate" to "А123ВС 77"))
        attachView(TestKit.recorder<PolicyView>(calls))
    }

    @Test
    fun policyIsSentAndTheScreenCloses() {
        // Registers a user first, since this test waits for the send to finish.
        TestKit.registerUser()
        val calls = mutableListOf<String>()
        val p = presenter(calls)
        p.onExpirationDateSelected(1_800_000_000_000L)
        p.onSubmitClicked("ХХХ", "1234567890", "15.01.2027")
        // The send completes asynchronously, so the test waits for the close before asserting, and
        // the message prints every call.
        TestKit.idleUntil { "closeWithResult()" in calls }
        assertTrue(calls.toString(), "closeWithResult()" in calls)
    }

    @Test
    fun everyInvalidFieldShowsItsErrorAndNothingIsSent() {
        val calls = mutableListOf<String>()
        val p = presenter(calls)
        // A blank series, a five-digit number and an empty date each fail, and one submit shows
        // all three errors.
        p.onSubmitClicked(" ", "12345", "")
        assertEquals(
            listOf("showPolicySeriesError(Enter the policy series)", "showPolicyNumberError(The policy number has 10 digits)",
                "showPolicyExpirationError(Enter the expiration date)"),
            calls.filter { it.contains("Error") })
        p.onSubmitClicked("ХХХ", "", "15.01.2027")
        // The condition never holds, so this just lets pending work run for a while before
        // checking that nothing closed the screen.
        TestKit.idleUntil(20) { false }
        assertTrue("showPolicyNumberError(Enter the policy number)" in calls)
        assertTrue("closeWithResult()" !in calls)
    }
}
