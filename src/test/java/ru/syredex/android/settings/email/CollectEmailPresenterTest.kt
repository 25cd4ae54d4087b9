/*
 * Checks the e-mail form presenter: a malformed address fails at once with a field error, and a
 * valid one is sent and kept by the backend. Its recorder logs view calls as "name(args)" strings.
 */
package ru.syredex.android.settings.email

import androidx.core.os.bundleOf
import app.form.view.FormView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Setting an e-mail address (CollectEmailFragment; POST email); a malformed address is refused before any request. */
@RunWith(RobolectricTestRunner::class)
class CollectEmailPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun addressIsSavedAndAMalformedOneRefused() {
        TestKit.registerUser()
        val calls = mutableListOf<String>()
        val p = App.appComponent().collectEmailPresenter().apply {
            readArguments(bundleOf("title" to "E-mail"))
            attachView(TestKit.recorder<FormView>(calls))
        }
        // No wait comes before the assertion, so the error has to be shown synchronously, before
        // anything is sent.
        p.submitEmail("ivan@")
        assertEquals("setEmailError(Enter a valid e-mail)", calls.last())
        p.submitEmail("ivan@example.org")
        // Waits for either the success or an error, so a failed request stops the wait and is
        // reported by the next assertion.
        TestKit.idleUntil { "showSuccess()" in calls || calls.any { it.startsWith("showError") } }
        assertTrue(calls.none { it.startsWith("showError") })
        // The backend's stored e-mail data must contain the saved address.
        assertTrue(TestKit.get("email").contains("ivan@example.org"))
    }
}
