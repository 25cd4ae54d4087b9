/*
 * Drives registration from the launcher with Start().run, whose script is a list of
 * semicolon-separated steps (type:#id=text, tap:#id or tap:label). Each test then checks what was
 * stored through ProfileTest's column() query, the on-screen texts that run returns, or the focus
 * and visibility of views found by walking the top activity's views. Every successful path enters
 * the plate and region, goes on, enters the STS number and goes on again.
 */
package ru.syredex.android.registration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.profile.ProfileTest.Companion.column
import start.Start

/** A new user registers a car by plate and STS, from the launcher, as the start does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegistrationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun carByPlateAndStsIsStored() {
        Start().run("type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2")
        // Exactly one transport row holds the typed plate, so a second or missing row fails.
        assertEquals(listOf("А123ВС"), column("SELECT plate_number FROM transport"))
        assertEquals(listOf("7700123456"), column("SELECT number FROM sts"))
    }

    @Test
    fun motorcyclePlateInItsOwnMaskRegisters() {
        // The Motorcycle tab switches the plate field's mask, which takes digits first (4521КМ).
        Start().run("tap:Motorcycle;type:#etNumber=4521КМ;type:#etRegion=50;tap:#button_2;type:#input_field=5031246870;tap:#button_2")
        assertEquals(listOf("4521КМ"), column("SELECT plate_number FROM transport"))
        assertEquals(listOf("5031246870"), column("SELECT number FROM sts"))
    }

    @Test
    fun aWholePlateNumberMovesTheInputOnToTheRegion() {
        val start = Start()
        start.run("type:#etNumber=А123ВС")
        // single() also asserts that exactly one view with etRegion's id is in the window.
        assertTrue(start.walk(start.top().window.decorView).single { it.id == R.id.etRegion }.isFocused)
    }

    @Test
    fun unfinishedPlateIsRefused() {
        val texts = Start().run("type:#etNumber=А12;type:#etRegion=77;tap:#button_2")
        // The plate А12 is incomplete, so no transport row may be written.
        assertEquals(emptyList<String>(), column("SELECT plate_number FROM transport"))
        assertTrue(texts.toString(), "Add a driving licence or vehicle registration certificate to find fines" in texts)
    }

    @Test
    fun reminderToAddStsIsSentAndItsSheetCloses() {
        // The sheet's OK sends POST pushNotification/addSts for the new car; on an error the sheet stays with its OK.
        val start = Start()
        val texts = start.run("type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;tap:#hint_text;tap:#btn_accept")
        // The sheet's OK gone from the texts means it closed, which happens only when the reminder
        // request succeeded.
        assertTrue(texts.toString(), "OK" !in texts && "No STS at hand? Remind me later" in texts)
        // its done step shows on the STS screen
        assertTrue(start.walk(start.top().window.decorView).single { it.id == R.id.included_item }.isShown)
    }
}
