/*
 * Shows a web page after the splash screen and watches link requests through WebLinkHandler. When
 * the flavor enables the close action and the page requests the close URI, it opens the main
 * activity with the splash flag and finishes the current one.
 */
package ru.syredex.android.splash.after

import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.navigation.fragment.findNavController
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.R
import app.common.WebLinkHandler
import ru.syredex.android.webview.WebViewFragment

internal class WebViewAfterSplashFragment : WebViewFragment() {

    override fun shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        // The Boolean returned is whatever handleRequest returns; the lambda only reacts to the
        // action string.
        return WebLinkHandler.handleRequest(requireContext(), request) { action ->
            val appComponent = App.appComponent
            // The close action is acted on only while the flavor enables it;
            // otherwise the callback does nothing.
            if (appComponent.flavorProvider().isCloseActionEnabled()) {
                if (action == "syredex://action/close") {
                    openMainAndFinish()
                }
            }
        }
    }

    private fun openMainAndFinish() {
        // The extras of the intent built with fromSplash = true become the navigation arguments
        // for the main activity.
        findNavController().navigate(
            R.id.action_webViewAfterSplashFragment_to_mainActivity,
            MainActivity.createIntent(requireContext(), fromSplash = true).extras
        )
        activity?.finish()
    }

    companion object {

        fun createArguments(url: String): Bundle {
            // The fixed screen tag marks this WebView as the after-splash instance.
            return WebViewFragment.build(url, screenTag = "tag_webview_after_splash")
        }

    }

}
