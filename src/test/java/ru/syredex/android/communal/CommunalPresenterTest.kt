/*
 * Drives the communal presenter without a screen. TestKit.recorder appends each view call, with
 * its arguments, to calls, so the assertion checks both the calls and their order.
 */
package ru.syredex.android.communal

import app.feature.thanks.ThanksView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Communal services (CommunalFragment): an address with every field leads to the thank-you dialog; blank fields are flagged. */
@RunWith(RobolectricTestRunner::class)
class CommunalPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun fullAddressThanksAndBlankFieldsAreFlagged() {
        val calls = mutableListOf<String>()
        App.appComponent().communalPresenter().apply {
            attachView(TestKit.recorder<ThanksView>(calls))
            // A filled street and two blank fields, where a lone space counts as blank, give
            // showErrors false for the filled field and true for each blank one.
            validateAddress("Тверская", " ", "")
            validateAddress("Тверская", "1", "5")
        }
        // Only the second, complete address leads to openThanks.
        assertEquals(listOf("showErrors(false,true,true)", "openThanks()"), calls)
    }
}
