package ru.syredex.android.taxes.details.movetopaid

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start

/** A not-paid tax is marked as paid from its details (the tax deep link opens them over the list). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoveToPaidTaxDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun aTaxMarkedAsPaidShowsTheMarkInItsDetails() {
        val texts = Start().run(
            "$REGISTER;tap:Taxes;type:#input_field=770112345678;tap:Next;tap:#title_text_14;" +
                "open:syredex://app/taxlist/tax?tax_id=9001;tap:#rvDetails;tap:I have already paid;tap:Mark as paid;see:Отмечен вами как оплаченный"
        )
        // the dialog sends tax/forcePaid, stores the tax as the stand-in answers it now and the details reload
        assertTrue(texts.toString(), "Транспортный налог" in texts && "Отмечен вами как оплаченный" in texts && "I have already paid" !in texts)
    }
}
