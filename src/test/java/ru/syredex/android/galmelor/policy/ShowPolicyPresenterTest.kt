package ru.syredex.android.galmelor.policy

import app.policy2.ShareView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start
import start.TestKit

/** A policy's photo (ShowPolicyActivity from syredex://app/show_policy?url_preview=..&url_download=..): the preview shows, "download" shares the file link. */
@RunWith(RobolectricTestRunner::class)
class ShowPolicyPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun previewShowsAndDownloadSharesTheFile() {
        val intent = ShowPolicyActivity.createIntent(RuntimeEnvironment.getApplication(), "https://x.example/p.png", "https://x.example/p.pdf")
        val calls = mutableListOf<String>()
        App.appComponent().showPolicyPresenter().apply {
            readArguments(intent.extras!!)
            attachView(TestKit.recorder<ShareView>(calls))
            onDownloadClicked()
        }
        assertEquals(listOf("showPolicy(https://x.example/p.png)", "openShareDialog(https://x.example/p.pdf)"), calls)
    }

    /** The policy page from a valid policy's Open in My cars: its button, which saves the policy's file, shows at its size as a download. */
    @Test
    fun policyPagesButtonShowsAsADownload() {
        val start = Start()
        start.run("$REGISTER;open:syredex://app/profile;tap:Open")
        val button = start.walk(start.top().window.decorView).first { it.id == R.id.fab }
        assertEquals("Download", button.contentDescription)
        assertTrue(button.width < start.top().window.decorView.width)
    }
}
