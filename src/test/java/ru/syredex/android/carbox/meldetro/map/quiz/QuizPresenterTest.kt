/*
 * Covers the quiz presenter's rules through a recording view. It waits for the fuel list and
 * checks its four names in order. It toggles АИ-95 on and off and checks that apply follows the
 * checked state. Last it skips the quiz and checks the shared preferences the map depends on. The
 * skip has to come after the list has loaded, since the test waits for the list first.
 */
package ru.syredex.android.carbox.meldetro.map.quiz

import android.os.Bundle
import app.document.view.DocumentView
import gasstation.filter.GasStationScreenFilterVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.app.App
import start.RecordingView
import start.TestKit

/** The fuel quiz's rules: apply is enabled only while a fuel is checked; skipping stores no filter, yet the map's list shows from then on and the add-card onboarding follows. */
@RunWith(RobolectricTestRunner::class)
class QuizPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun applyNeedsACheckedFuelAndSkipStoresNone() {
        TestKit.registerUser()
        val quiz = App.appComponent.quizPresenter()
        val view = RecordingView()
        quiz.attachView(view.of<DocumentView>())
        val items = view.await("showFiltersList") { (it[0] as List<*>).isNotEmpty() }[0] as List<*>
        // The quiz offers exactly these four fuels, in this order.
        assertEquals(listOf("АИ-92", "АИ-95", "ДТ", "Газ"), items.filterIsInstance<GasStationScreenFilterVO>().map { it.name })
        // Reads the latest setApplyButtonEnabling call; last throws if none has been recorded yet.
        fun applyEnabled() = view.calls.last { it.first == "setApplyButtonEnabling" }.second[0]
        assertEquals(false, applyEnabled())
        val a95 = items.filterIsInstance<GasStationScreenFilterVO>().first { it.name == "АИ-95" }
        quiz.onItemSelected(a95, Bundle.EMPTY)
        assertEquals(true, applyEnabled())
        // Selecting the same item a second time unchecks it, so apply goes back to disabled.
        quiz.onItemSelected(a95, Bundle.EMPTY)
        assertEquals(false, applyEnabled())

        // Skipping with nothing checked writes no selectedFilter key. It still sets isQuizVisited,
        // so the quiz counts as done.
        quiz.onSkip()
        view.await("openOnboardingAddBankCardScreen")
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gas_stations", 0)
        assertFalse(prefs.contains("selectedFilter"))
        assertTrue(prefs.getBoolean("isQuizVisited", false))
    }
}
