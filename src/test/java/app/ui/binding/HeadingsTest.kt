package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.receipt.ReceiptActivity
import start.Start
import start.TestKit

/** A screen's or sheet's heading stands above what it heads, whole: the STS and licence steps, the policy info sheet, Help, the incorrect-data sheet, mark as paid, the payment order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HeadingsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }

        /** The shown view of [id] in the sheet on top, else in the screen's fragments, the latest first. */
        fun Start.shown(id: Int): View {
            val fragments = TestKit.fragments((top() as FragmentActivity).supportFragmentManager)
            val roots = fragments.mapNotNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }.reversed() +
                fragments.mapNotNull { it.view }.reversed() + top().window.decorView
            return roots.firstNotNullOf { r -> r.findViewById<View>(id)?.takeIf { it.isShown } }
        }

        /** Each view of [ids] ends above the top of the next one on screen. */
        fun Start.assertAbove(vararg ids: Int) = ids.map { shown(it) }.zipWithNext { a, b ->
            val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
            assertTrue(a.resources.getResourceEntryName(a.id) + " under " + b.resources.getResourceEntryName(b.id), top(a) + a.height <= top(b))
        }
    }

    @Test
    fun headingsStandAboveWhatTheyHead() {
        // feature 13001 shows the fine's "Something is wrong" link
        System.setProperty("backend.features", "13001")
        try {
            val s = Start()
            s.run("type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2")
            s.assertAbove(R.id.toolbar_3, R.id.input_field)
            val title = s.walk(s.shown(R.id.toolbar_3)).filterIsInstance<TextView>().single { it.text.toString() == "Vehicle registration certificate (STS)" }
            assertEquals(0, title.layout.getEllipsisCount(0))
            s.steps("type:#input_field=7700123456;tap:#button_2")
            s.assertAbove(R.id.toolbar_3, R.id.input_6, R.id.button_2, R.id.value_view_3, R.id.caption_view)
            // the licence step's skip and the info beside it have their words
            assertEquals("You can add a driving licence later in the profile", (s.shown(R.id.value_view_3) as TextView).text.toString())
            assertEquals("Skip", (s.shown(R.id.caption_view) as TextView).text.toString())
            s.steps("tap:#caption_view;tap:#image_first_3;tap:#imageThird")
            s.assertAbove(R.id.tvText, R.id.titleView, R.id.acceptBtn, R.id.cancelBtn)
            s.steps("back;open:syredex://app/help;tap:Help")
            s.assertAbove(R.id.toolbar_3, R.id.menu_item_one)
            s.steps("open:syredex://app/finelist/fine?fine_id=5002;tap:#header_incorrect")
            s.assertAbove(R.id.subtitle_text_8, R.id.recycler_view_4, R.id.action_button_12)
            s.steps("back;tap:Mark as paid")
            s.assertAbove(R.id.toolbar, R.id.actionButton)
            s.open(ReceiptActivity.createIntent(s.top(), backend.Backend.apiUrl() + "payment/paymentOrderFile?fineId=5002&type=fine", 5002L, DebtType.FINE))
            s.assertAbove(R.id.toolbar, R.id.fabPrimary)
        } finally {
            System.clearProperty("backend.features")
        }
    }

    @Test
    fun theStoriesTheTaxFeedbackFormAndTheTaxMarkAsPaidSheetStandTheirHeadingsFirst() {
        val s = Start()
        s.run("type:#etNumber=Т777ТТ;type:#etRegion=777;tap:#button_2;type:#input_field=7745777777;tap:#button_2;tap:#caption_view")
        s.assertAbove(R.id.image_first_3, R.id.title_text_13, R.id.subtitle_text_7, R.id.action_button_4)
        s.steps("tap:#image_first_3;tap:Taxes;type:#input_field=770112345678;tap:Next;tap:#title_text_14;tap:Что-то не так с налогами?")
        s.assertAbove(R.id.first_text, R.id.label2_5, R.id.input_layout, R.id.primary_button)
        s.steps("back;open:syredex://app/taxlist/tax?tax_id=9002;tap:#rvDetails;tap:I have already paid")
        s.assertAbove(R.id.pay_tax_event_header, R.id.pay_tax_event_fine_title, R.id.pay_tax_event_fine_amount, R.id.pay_tax_event_action_button)
    }

    /** Fuel: the map's "No stations here" stands above its line, a column step's title above its button, the pay sheet's "Payment method" above the methods and the pay button. */
    @Test
    fun fuelHeadingsStandAboveWhatTheyHead() {
        val s = Start()
        TestKit.registerUser()
        s.open(ru.syredex.android.carbox.meldetro.main.MeldetroActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()))
        s.steps("tap:Газ;tap:#quiz_apply;back;see:No stations here")
        s.assertAbove(R.id.subtitle_text_8, R.id.title_text_9)
        s.steps("tap:−;tap:АЗС Плюс на Мира;tap:Choose;tap:I am at the station;tap:3;tap:Choose;see:Next")
        s.assertAbove(R.id.text_first, R.id.text_second, R.id.add_payment)
        s.steps("tap:Next;tap:500;tap:Next;see:Payment method")
        // a method's row holds a subtitle_text_8 of its own (its discount, hidden): the sheet's heading is found by its text
        val heading = s.walk(s.shown(R.id.list_2).rootView).single { it is TextView && it.text.toString() == "Payment method" }
        assertTrue("Payment method under list_2", IntArray(2).also { heading.getLocationOnScreen(it) }[1] + heading.height <= IntArray(2).also { s.shown(R.id.list_2).getLocationOnScreen(it) }[1])
        s.assertAbove(R.id.list_2, R.id.title_text_12, R.id.action_button_9)
    }
}
