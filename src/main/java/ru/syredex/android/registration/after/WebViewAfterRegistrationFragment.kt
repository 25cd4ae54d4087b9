package ru.syredex.android.registration.after

import android.os.Bundle

import moxy.ktx.moxyPresenter

import ru.syredex.android.common.app.App

import afterregistration.AfterRegistrationNavigator
import afterregistration.AfterRegistrationPresenterInterface
import ru.syredex.android.webview.WebViewFragment

class WebViewAfterRegistrationFragment : WebViewFragment(), AfterRegistrationPresenterInterface {

    /**
     * Obtained from the app component; moxyPresenter keeps it across configuration changes.
     */
    val presenter by moxyPresenter { App.appComponent().webViewAfterRegistrationPresenter() }

    override fun showMessage(message: String) {
        presenter.onMessageReceived(message)
    }

    /**
     * Safe cast: if the host activity is not an AfterRegistrationNavigator, or the fragment is
     * detached, the call does nothing.
     */
    override fun openMainScreen() {
        (activity as? AfterRegistrationNavigator)?.onOpenMainScreen()
    }

    companion object {
        fun newInstance(url: String): WebViewAfterRegistrationFragment {
            val fragment = WebViewAfterRegistrationFragment()
            fragment.arguments = createArguments(url)
            return fragment
        }

        fun createArguments(url: String): Bundle = WebViewFragment.createBundle(
            url = url,
            tag = "tag_webview_after_registration"
        )
    }
}
