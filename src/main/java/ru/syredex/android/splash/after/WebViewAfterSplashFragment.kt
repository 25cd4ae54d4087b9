package ru.syredex.android.splash.after

import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.navigation.fragment.findNavController
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.zengalt.fines.R
import utils.WebViewUrlHandler
import webview.WebViewFragment

internal class WebViewAfterSplashFragment : WebViewFragment() {

    override fun shouldOverrideUrlLoading(request: WebResourceRequest?): Boolean {
        return WebViewUrlHandler.handleRequest(requireContext(), request) { action ->
            val appComponent = App.component
            // The close action is acted on only while the web view holder reports active;
            // otherwise the callback does nothing.
            if (appComponent.webViewHolder().isActive()) {
                if (action == "syredex://action/close") {
                    openMainAndFinish()
                }
            }
        }
    }

    private fun openMainAndFinish() {
        findNavController().navigate(
            R.id.action_webViewAfterSplashFragment_to_mainActivity,
            MainActivity.createArguments(isFromAuthorization = true)
        )
        // Finishing after navigating drops this screen from history; if the fragment is already
        // detached, activity is null and finish is skipped.
        activity?.finish()
    }

    companion object {

        fun createArguments(url: String): Bundle {
            return WebViewFragment.createArguments(url, tag = "tag_webview_after_splash")
        }

    }

}
