/*
 * Opens the NDFL landing deep link after a new user's registration steps and checks that the
 * deduction landing's texts show. The backend starts once for the class.
 */
package ru.syredex.android.taxes.ndflka.landing

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start
import taxes2.TaxesPagerFragmentTest

/** The NDFL link (syredex://app/ndflka_landing) opens NdflkaLandingActivity with the deduction calculator. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NdflkaLandingActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theLinkOpensTheDeductionLanding() {
        // REGISTER first brings the user to the main screen, so the link opens from there.
        val texts = Start().run("$REGISTER;open:syredex://app/ndflka_landing")
        assertTrue(texts.toString(), "Mortgage" in texts && "We fill in the 3-NDFL declaration for you" in texts)
    }
}
