/*
 * Drives the app from registration through a UIN search, waits for the paid text, then checks the
 * screen's heading, its background, the top-to-bottom order of title, subtitle and button, and
 * that the button opens RenbeLixFindActivity.
 */
package uin.pay

import android.view.View
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.uin.find.RenbeLixFindActivity
import start.REGISTER
import start.Start

/** The paid screen of a UIN search (openPaidScreen): a paid tax's UIN has no bill; its button opens the search by documents. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenbeLixDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun aPaidTaxsUinShowsThatItHasNoBillAndItsButtonOpensTheSearchByDocuments() {
        val start = Start()
        val texts = start.run("$REGISTER;tap:Taxes;tap:UIN;type:#input_field_2=18210177250000011111;tap:Next;see:This UIN has no bill to pay: it is paid")
        assertTrue(texts.toString(), "Pay by UIN 18210177250000011111" in texts)
        // The title's parent stands for the whole screen, since the checks below need its
        // background and its children's bounds.
        val screen = start.walk(start.top().window.decorView).first { it.id == R.id.title_text_9 }.parent as View
        assertNotNull(screen.background)
        val (title, words, button) = listOf(R.id.title_text_9, R.id.subtitle_text_8, R.id.primary_button).map { screen.findViewById<View>(it) }
        assertTrue(title.bottom <= words.top && words.bottom <= button.top)
        start.steps("tap:Search by documents")
        assertTrue(start.top().toString(), start.top() is RenbeLixFindActivity)
    }
}
