/*
 * For each document type, builds DocumentActivity from its intent and waits for its web view to
 * load a URL. It then compares the URL's last path segment with the page name expected for that
 * type. No user is registered first.
 */
package ru.syredex.android.document

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.R
import start.TestKit

/** The privacy policy, personal-data policy and offer each open the page the backend names for them. */
@RunWith(RobolectricTestRunner::class)
class DocumentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun loadedPage(type: DocumentPresenter.Type): String? {
        val intent = DocumentActivity.createIntent(RuntimeEnvironment.getApplication(), "Document", type)
        // setup() takes the activity through create, start and resume, so the presenter starts
        // loading.
        val activity = Robolectric.buildActivity(DocumentActivity::class.java, intent).setup().get()
        // The URL is not loaded during setup, so the test polls the shadow until one is recorded.
        TestKit.idleUntil { shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl != null }
        return shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
    }

    @Test
    fun eachDocumentLoadsItsPage() {
        // For example, a URL ending in /offer gives "offer" for OFFER; a null URL gives null and
        // fails.
        mapOf(
            DocumentPresenter.Type.PRIVACY_POLICY to "privacyPolicy",
            DocumentPresenter.Type.PERSONAL_DATA_POLICY to "personalDataPolicy",
            DocumentPresenter.Type.OFFER to "offer",
        ).forEach { (type, page) ->
            assertEquals(page, loadedPage(type)?.substringAfterLast('/'))
        }
    }
}
