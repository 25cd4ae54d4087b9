/*
 * Drives the fuel flow end to end through Start's step script, against a backend started once for
 * the class. The script picks a fuel type, applies the quiz, steps back, chooses a station and
 * opens its info sheet. The first test finds the sheet among the top activity's fragments, scrolls
 * its list to the last row and checks that the link has real height before tapping it. The second
 * test taps the sheet's button and reads the station screen's texts.
 */
package app.gasstation.mvp

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.document.DocumentActivity
import start.Start
import start.TestKit

/** The station's info sheet (its ⓘ) shows the link to the main conditions, which opens that document; its button goes back to the station. */
@RunWith(RobolectricTestRunner::class)
class FuelTypesInfoFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // The method runs once before all tests of the class (BeforeClass on a JvmStatic
            // companion method), so both tests share one backend.
            backend.Backend.start(0)
        }
    }

    @Test
    fun theMainConditionsLinkShowsAndOpensTheDocument() {
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(RuntimeEnvironment.getApplication()))
        s.steps("tap:АИ-92;tap:#quiz_apply;back;tap:Нефтьмаг №12;tap:#ivInfo")
        val sheet = TestKit.fragments((s.top() as FragmentActivity).supportFragmentManager).first { it is FuelTypesInfoFragment }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvItems)
        // The link sits in the last row; scrolling there makes the RecyclerView bind that row, and
        // the following wait lets its layout finish before the height is read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        s.steps("wait:1")
        // the link was an image with no picture, 0 px high
        assertTrue(list.findViewById<View>(R.id.image1_3).height > 0)
        val texts = s.steps("tap:#image1_3")
        // The collected texts serve as the failure message, so a failed check shows what the
        // document screen displayed.
        assertTrue(texts.toString(), s.top() is DocumentActivity && "Main conditions" in texts)
    }

    @Test
    fun theSheetsButtonGoesBackToTheStationWithItsFuels() {
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(RuntimeEnvironment.getApplication()))
        val texts = s.steps("tap:АИ-92;tap:#quiz_apply;back;tap:Нефтьмаг №12;tap:#ivInfo;tap:#btnDetails")
        assertTrue(texts.toString(), "АИ-95" in texts && "Choose" in texts)
    }
}
