/*
 * Runs the INN-adding steps shared with TaxesPagerFragmentTest, taps the taxes tab's help icon,
 * and checks the dialog's texts against a local backend started once for the class.
 */
package app.uin

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Start
import taxes2.TaxesPagerFragmentTest

/** The taxes tab's help icon opens AboutTaxesDialog: what the tax search does and what a UIN is. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutTaxesDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theHelpIconTellsAboutTaxesAndTheUin() {
        // run returns the texts on screen after the last step. Both asserts print that whole list
        // when they fail.
        val texts = Start().run("${TaxesPagerFragmentTest.ADD_INN};tap:#icon_two")
        assertTrue(texts.toString(), texts.any { it.startsWith("The app finds your taxes by INN, passport or SNILS") && "UIN" in it })
        assertTrue(texts.toString(), "Questions about a tax? Read more" in texts)
    }
}
