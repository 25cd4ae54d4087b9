/*
 * Gives the widget settings presenter a link and a plate list, and records which actions it shows
 * and where it sends the user. run() builds a fresh presenter for each case, sets the arguments,
 * attaches the view and then calls showVehiclePlates.
 */
package ru.syredex.android.galmelor.settings

import app.brararen.PolicyView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** The OSAGO widget's settings sheet (GalmelorWidgetSettingsDialog): which actions show, and where "policy info is wrong" leads. */
@RunWith(RobolectricTestRunner::class)
class GalmelorWidgetSettingsPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun run(url: String, plates: List<String>): List<String> {
        val calls = mutableListOf<String>()
        App.appComponent().galmelorWidgetSettingsPresenter().apply {
            setArguments(GalmelorWidgetSettingsArgs(url, plates))
            attachView(TestKit.recorder<PolicyView>(calls))
            showVehiclePlates()
        }
        return calls
    }

    @Test
    fun actionsFollowTheUrlAndThePlates() {
        // A blank link with no plates just closes. An empty link with one plate closes with that
        // plate. A real link with two plates adds the notification action and opens a dialog
        // listing both.
        assertEquals(listOf("close()"), run(" ", emptyList()))
        assertEquals(listOf("showIncorrectPolicyInfoAction()", "closeWithInvalidatePolicyResult(А123ВС77)"), run("", listOf("А123ВС77")))
        assertEquals(
            listOf("showIncorrectPolicyInfoAction()", "showOpenNotificationSettingsAction()", "openIncorrectPolicyInfoDialog([А123ВС77, М456ОР199])"),
            run("https://x.example/n", listOf("А123ВС77", "М456ОР199")))
    }
}
