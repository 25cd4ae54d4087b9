package ru.syredex.android.carbox.meldetro.before_payment.calculation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import start.Start
import start.TestKit

/** The fuel amount at column 1 of Нефтьмаг №12: litres typed on the keypad the screen shows, then Next to the payment sheet; Full tank and what its sum means. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MeldetroCalculationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun litresTypedOnTheKeypadOnScreenArePaid() {
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(RuntimeEnvironment.getApplication()))
        s.steps("tap:АИ-92;tap:#quiz_apply;back;tap:Нефтьмаг №12;tap:Choose;tap:I am at the station;tap:1;tap:#btnPrimary;tap:Next")
        val form = TestKit.fragments((s.top() as FragmentActivity).supportFragmentManager).first { it is MeldetroCalculationFragment }.requireView()
        // the keypad's keys, the presets, the price and the column lie within the screen's sheet, where a finger reaches them
        for (id in listOf(R.id.label12, R.id.label17, R.id.caption_text, R.id.label20, R.id.subtitle_text_8))
            assertTrue(form.resources.getResourceEntryName(id), form.findViewById<View>(id).bottom <= form.height)
        // a tap on the litres field (separator1 lies over it) edits the litres
        s.steps("tap:#separator1;tap:2;tap:7")
        assertEquals(listOf("27", "Litres", "1455,3", "Amount, ₽"),
            listOf(R.id.first_input, R.id.label5, R.id.second_input, R.id.label7).map { form.findViewById<TextView>(it).text.toString() })
        assertTrue(s.steps("tap:Next").any { it.startsWith("Pay") && "455,3" in it })
    }

    @Test
    fun fullTankTellsThatTheBalanceIsReturned() {
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(RuntimeEnvironment.getApplication()))
        val texts = s.steps("tap:АИ-92;tap:#quiz_apply;back;tap:Нефтьмаг №12;tap:Choose;tap:I am at the station;tap:1;tap:#btnPrimary;tap:Next;tap:Full tank")
        // the stored tank's 60 litres at 53,90 and their sum, which pays for a full tank, what is not poured coming back
        assertTrue(texts.containsAll(listOf("60", "3234", "The sum is for a full tank; the balance is refunded")))
    }
}
