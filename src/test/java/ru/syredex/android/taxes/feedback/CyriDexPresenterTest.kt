package ru.syredex.android.taxes.feedback

import cyridex.ui.CyriDexView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import start.Start
import start.TestKit
import taxes2.TaxesPagerFragmentTest

/** Feedback on taxes: the tax list's feedback banner opens the form (FeedbackDialogFragment, CyriDexPresenter), which sends the message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CyriDexPresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theBannerOpensTheFormAndASentMessageHidesTheBanner() {
        val start = Start()
        val list = start.run(TaxesPagerFragmentTest.ADD_INN)
        assertTrue(list.toString(), "Что-то не так с налогами?" in list)
        val texts = start.steps("tap:Что-то не так с налогами?;type:#code_input=Налог начислен дважды;tap:Отправить")
        // POST tax/feedback answered: the form closed, the list dropped its feedback banner and the app keeps it as sent
        assertTrue(texts.toString(), "Что-то не так с налогами?" !in texts && "Отправить" !in texts && "Single tax account" in texts)
        assertTrue(App.appComponent().cyriDexPreferences().isCyriDexSent())
    }

    @Test
    fun afterTheBannerIsHiddenTheListStillPaysTheSingleTaxAccount() {
        val start = Start()
        start.run(TaxesPagerFragmentTest.ADD_INN + ";tap:Что-то не так с налогами?;type:#code_input=Налог начислен дважды;tap:Отправить;tap:PAY SELECTED")
        // the prepay gets the two listed taxes and the account (id 1), as the list's 5 450 ₽ counts it
        assertEquals(setOf(9001L, 9002L, 1L), start.top().intent.getLongArrayExtra("extra_tax_ids")?.toSet())
    }

    @Test
    fun aBlankMessageSendsNothingAndAWebActionOpensItsPage() {
        val calls = mutableListOf<String>()
        App.appComponent().cyriDexPresenter().apply {
            attachView(TestKit.recorder<CyriDexView>(calls))
            synchronized(calls) { calls.clear() }
            handleAction("syredex://app/tax_feedback_form_send", null, "   ")
            handleAction("https://example.org/taxes", null, "")
        }
        assertEquals(listOf("openUrl(https://example.org/taxes)"), synchronized(calls) { calls.toList() })
    }
}
