package ru.syredex.android.main.popup

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import start.REGISTER
import start.Start
import start.TestKit

/** Job: answer the popups and surveys the backend sends (GET popUps, GET/POST customPopup; -Dbackend.popups in the stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PopupsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @After
    fun popups() {
        System.clearProperty("backend.popups")
    }

    /**
     * The feed looks for its popups when it first attaches, once the widget list is stored (in the registration's run
     * the list may come after it): the campaign starts after the registration, and the user comes back to the app.
     */
    private fun register(start: Start) {
        start.run("$REGISTER;see:Есть неоплаченные штрафы")
        System.setProperty("backend.popups", "true")
    }

    @Test
    fun theFeedsPopupShowsOnceAndCloses() {
        val start = Start()
        register(start)
        val texts = start.steps("launch;see:Полис ОСАГО под контролем")
        assertTrue(texts.toString(), "Полис ОСАГО под контролем" in texts)
        val closed = start.steps("tap:Понятно")
        assertTrue(closed.toString(), "Полис ОСАГО под контролем" !in closed && "Есть неоплаченные штрафы" in closed)
        // reported shown (its eventOnShow): the stand-in offers it no more, and the next start shows none
        TestKit.idleUntil(100) { "osago-reminder" !in TestKit.call("GET", backend.Backend.apiUrl() + "popUps?appScreen=widgetlist", null) }
        assertTrue(Start().run("").none { it == "Понятно" })
    }

    @Test
    fun theFinesSurveyIsAnsweredAndNotAskedAgain() {
        val start = Start()
        register(start)
        // the feed's popup shows first: the tabs under it take no touch until it closes
        val texts = start.steps("launch;see:Понятно;tap:Понятно;tap:Fines;see:Насколько удобно оплачивать штрафы?")
        assertTrue(texts.toString(), "Как вам приложение?" in texts && "Насколько удобно оплачивать штрафы?" in texts)
        start.steps("tap:Удобно;tap:Отправить")
        TestKit.idleUntil(100) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast() == "Thank you for your answer")
        // the stand-in keeps the answer: the survey is no more offered
        val offered = TestKit.call("GET", backend.Backend.apiUrl() + "customPopup?appScreen=finelist", null)
        assertTrue(offered, "Как вам приложение?" !in offered)
    }
}
