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
import ru.syredex.android.galmelor.TestUser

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
        TestUser.register()
        val calls = mutableListOf<String>()
        val p = App.appComponent().collectEmailPresenter().apply {
            readArguments(bundleOf("title" to "E-mail"))
            attachView(TestUser.recorder<FormView>(calls))
        }
        p.submitEmail("ivan@")
        assertEquals("setEmailError(Enter a valid e-mail)", calls.last())
        p.submitEmail("ivan@example.org")
        TestUser.idleUntil { "showSuccess()" in calls || calls.any { it.startsWith("showError") } }
        assertTrue(calls.none { it.startsWith("showError") })
        assertTrue(TestUser.get("email").contains("ivan@example.org"))
    }
}
