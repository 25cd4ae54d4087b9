package tax.details

import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import start.REGISTER
import start.Start

/** A not-paid tax's details show its amount, payer and type above the pay buttons on the first open; the Single tax account opens with every row it has. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaxDetailsFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun thePayButtonsLeaveTheAmountUncovered() {
        val start = Start()
        start.run("$REGISTER;tap:Taxes;type:#input_field=770112345678;tap:Next;tap:#title_text_14;open:syredex://app/taxlist/tax?tax_id=9001;tap:#rvDetails")
        fun rect(id: Int) = start.top().findViewById<View>(id)
            .let { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // the pay buttons' white bar covered the whole screen while they showed
        assertFalse(Rect.intersects(rect(R.id.titleView), rect(R.id.viewPayButtons)))
    }

    @Test
    fun theSingleTaxAccountOpensWithItsNotEnoughDataRow() {
        // feature 13002 adds the not-enough-data row; the account has no payment history yet
        System.setProperty("backend.features", "13002")
        val start = Start()
        val (texts, ordinary) = try {
            start.run("$REGISTER;tap:Taxes;type:#input_field=770112345678;tap:Next;tap:Single tax account") to
                start.steps("back;open:syredex://app/taxlist/tax?tax_id=9001")
        } finally {
            System.clearProperty("backend.features")
        }
        assertTrue(texts.toString(), "Not enough data about the tax?" in texts)
        // each shows its own "Incorrect data?" once: the other layout's label showed too
        assertEquals(texts.toString(), 1, texts.count { it == "Incorrect data?" })
        assertEquals(ordinary.toString(), 1, ordinary.count { it == "Incorrect data?" })
    }
}
