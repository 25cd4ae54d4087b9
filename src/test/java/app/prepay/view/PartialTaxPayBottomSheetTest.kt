/*
 * Two tests of paying part of a tax. The first drives the screens: it adds an INN, opens a tax's
 * details and goes through the partial-payment item and its info sheet. It types 1500, checks the
 * remainder, and then moves on to the prepay screen, whose extra holds the part in kopecks. Last,
 * it follows the card link and checks the amount on the payment page. The second test drives the
 * presenter alone, with amounts in kopecks, and records the view calls for three typed amounts.
 */
package app.prepay.view

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.PrepayActivity
import start.Start
import start.TestKit
import taxes2.TaxesPagerFragmentTest

/** Pay a tax in part: the details' partial-payment item, its info sheet, the amount sheet (PartialTaxPayBottomSheet), then payment for that amount. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartialTaxPayBottomSheetTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }

        /**
         * Replaces no-break and narrow no-break spaces with plain spaces, so amounts formatted
         * with them compare equal to the literal strings.
         */
        private fun plain(s: String) = s.replace('\u00A0', ' ').replace('\u202F', ' ')
    }

    @Test
    fun aPartOfTheTaxGoesOnToPaymentForThatAmount() {
        val start = Start()
        val texts = start.run(
            "${TaxesPagerFragmentTest.ADD_INN};open:syredex://app/taxlist/tax?tax_id=9001;tap:#rvDetails;" +
                "tap:#secondary_action;tap:#btn_partial_pay_info_details;type:#etPayAmount=1500"
        ).map(::plain)
        // the transport tax of 4 125 ₽ (at least 100 ₽ a part): 1 500 ₽ typed leaves 2 625 ₽
        assertTrue(texts.toString(), "Left to pay: 2 625 ₽" in texts)
        start.steps("tap:#btnNext")
        val top = start.top()
        // 1 500 ₽ becomes 150000 in the extra, an amount in kopecks; getLongExtra gives 0 if the
        // extra is missing.
        assertTrue(top.toString(), top is PrepayActivity && top.intent.getLongExtra("extra_partial_amount", 0) == 150000L)
        // the prepay page's card link: the bank's page (the stand-in's) is for the 1 500 ₽ part, not the whole tax
        start.steps("web:#card")
        // Fetches the current URL of the first shown WebView with a plain GET; the body must name
        // the part's sum, not the whole tax.
        val gate = start.walk(start.top().window.decorView).filterIsInstance<WebView>().first { it.isShown }.url!!
        assertTrue(gate, "Оплата 1500,00 ₽" in TestKit.call("GET", gate, null))
    }

    @Test
    fun aPartUnderTheMinimumOrLeavingLessThanItIsRefused() {
        val calls = mutableListOf<String>()
        App.appComponent().partialTaxPayPresenter().apply {
            // 412500 is the 4 125 ₽ tax in kopecks; setMaxAmount's 10000 matches the 100 ₽ minimum
            // named in the first error.
            setTotalAmount(412500)
            setMaxAmount(10000)
            attachView(TestKit.recorder<PartialPrepayView>(calls))
            // Calls made on attach are cleared, so only the reactions to the three entries are
            // compared.
            calls.clear()
            // 50 is under 100 ₽. 4100 would leave 4125 − 4100 = 25 ₽, which is under 100 ₽. 4125
            // is the whole tax, so it goes on as openPartialPrepay(412500).
            onAmountEntered("50")
            onAmountEntered("4100")
            onAmountEntered("4125")
        }
        assertEquals(
            listOf(
                "showInputAmountError(The amount must be at least 100 ₽)",
                "showInputAmountError(That would leave 25 ₽, less than can be paid later: pay less or in full)",
                "openPartialPrepay(412500)",
            ),
            calls.map(::plain)
        )
    }
}
