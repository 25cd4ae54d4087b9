/*
 * Shows a web page after registration and passes each bridge command and value from the page to
 * the presenter, which decides the next step. When the presenter calls openMainScreen, the
 * fragment starts MainActivity and finishes the host activity. Arguments come from
 * WebViewFragment.build with a fixed screen tag.
 */
package ru.syredex.android.registration.after

import android.os.Bundle

import moxy.ktx.moxyPresenter

import ru.syredex.android.common.app.App

import mainscreen.MainScreenView
import ru.syredex.android.main.MainActivity
import ru.syredex.android.webview.WebBridge
import ru.syredex.android.webview.WebViewFragment

class WebViewAfterRegistrationFragment : WebViewFragment(), MainScreenView {

    /**
     * Moxy creates the presenter from the app component and keeps it tied to this view.
     */
    val presenter by moxyPresenter { App.appComponent().webViewAfterRegistrationPresenter() }

    override fun onBridgeActionHandled(type: WebBridge.BridgeCommand, value: String) {
        presenter.onWebMessage(type, value)
    }

    override fun openMainScreen() {
        startActivity(MainActivity.createIntent(requireActivity()))
        // Finishing the host means Back from the main screen does not return here.
        activity?.finish()
    }

    companion object {
        fun newInstance(url: String): WebViewAfterRegistrationFragment {
            val fragment = WebViewAfterRegistrationFragment()
            fragment.arguments = buildArgs(url)
            return fragment
        }

        fun buildArgs(url: String): Bundle = WebViewFragment.build(
            url = url,
            screenTag = "tag_webview_after_registration"
        )
    }
}
