/*
 * Opens the fuel service on a fresh user and follows it screen by screen through the fragment
 * shown in base_container. The fuel quiz comes first, and the test checks one fuel in its list and
 * applies it. The add-card onboarding follows, and back from it leads to the map. The second test
 * goes through the quiz with gas, zooms the map out, and follows the station and its gas column to
 * the gas filling rules.
 */
package ru.syredex.android.carbox.meldetro.main

import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.galridex.MapFragment
import app.meldetro.webview.MeldetroPaymentCardFragment
import document.DocumentFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.R
import ru.syredex.android.document.DocumentActivity
import start.Start
import start.TestKit

/** Opening the fuel service (syredex://app/fuel/map): the fuel quiz first; the fuel chosen there filters the map, then the add-card onboarding, and back from it the map. */
@RunWith(RobolectricTestRunner::class)
class MeldetroActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun quizThenOnboardingThenMap() {
        val app = RuntimeEnvironment.getApplication()
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(app))
        val activity = s.top() as AppCompatActivity
        // This is a function rather than a value, so each call reads the container again and sees
        // the fragment shown after the latest navigation.
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.base_container)
        assertTrue(shown() is DocumentFragment)
        val list = shown()!!.requireView().findViewById<RecyclerView>(R.id.quiz_list)
        // A RecyclerView only has children for bound rows, so the list can be empty until layout
        // runs; hence the idleUntil below.
        fun boxes() = (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.checkbox) }
        TestKit.idleUntil { boxes().isNotEmpty() }
        (boxes().first { it.text == "АИ-92" }.parent as android.view.View).performClick()
        s.steps("tap:#quiz_apply")
        assertTrue(shown() is MeldetroPaymentCardFragment)
        // If nothing is stored, the read falls back to an empty string. The check then only asks
        // that АИ-92 is in it and АИ-95 is not.
        val stored = app.getSharedPreferences("gas_stations", 0).getString("selectedFilter", "").orEmpty()
        assertTrue(stored, "АИ-92" in stored && "АИ-95" !in stored)
        // Back from the onboarding card screen must leave the map in the same container.
        s.steps("back")
        assertTrue(shown() is MapFragment)
    }

    /** Gas chosen in the quiz: the map, zoomed out once, shows the station that sells propane, whose gas column opens the gas filling rules. */
    @Test
    fun gasFromTheQuizOpensTheGasFillingRules() {
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(RuntimeEnvironment.getApplication()))
        // The − tap zooms the map out once. The station's gas column then shows the gas filling
        // screen, whose texts are checked all together.
        val texts = s.steps("tap:Газ;tap:#quiz_apply;back;tap:−;tap:АЗС Плюс на Мира;tap:Choose;tap:I am at the station;tap:Choose")
        assertTrue(texts.toString(), texts.containsAll(listOf("Gas filling", "Stop the engine at column 3", "Пропан")))
        assertTrue(s.steps("tap:gas filling rules").toString(), s.top() is DocumentActivity)
    }
}
