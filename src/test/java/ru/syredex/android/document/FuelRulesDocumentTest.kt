/*
 * Tests the document presenter without an activity. The intent from DocumentActivity.createIntent
 * only supplies the arguments bundle, and a RecordingView plays the WebView2 role, recording each
 * call it receives.
 */
package ru.syredex.android.document

import app.web2.WebView2
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.app.App
import start.RecordingView

/** The gas filling rules, opened from the gas info screen of the fuel flow, load their fixed address. */
@RunWith(RobolectricTestRunner::class)
class FuelRulesDocumentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun gasFillingRulesLoadTheirAddress() {
        val intent = DocumentActivity.createIntent(RuntimeEnvironment.getApplication(), "Rules", DocumentPresenter.Type.MELDETRO_GAS_FILLING_RULES)
        // readArguments comes before attachView, so the title and type are known when the view
        // attaches.
        val presenter = App.appComponent.documentPresenter().apply { readArguments(intent.extras!!) }
        val view = RecordingView()
        presenter.attachView(view.of<WebView2>())
        // await blocks until the named call arrives and returns its arguments; index 0 is the
        // first argument.
        assertEquals("Rules", view.await("setTitle")[0])
        // The whole address is compared, not just its last segment as in DocumentTest.
        assertEquals("https://promo.app-host.example/gas-rules", view.await("loadUrl")[0])
    }
}
