/*
 * Shows a web page before registration and hands navigation decisions to a presenter. Link taps
 * and bridge messages go to the presenter, which answers through the view methods: open the main
 * screen, or open the fines or taxes list through the hosting activity.
 */
package app.fines.view

import android.os.Bundle
import android.webkit.WebResourceRequest
import app.common.WebLinkHandler
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.before.WebViewBeforeRegistrationPresenter
import ru.syredex.android.webview.WebBridge
import ru.syredex.android.webview.WebViewFragment

class WebViewBeforeRegistrationFragment : WebViewFragment(), FinesRegistrationView {

    val presenter: WebViewBeforeRegistrationPresenter by moxyPresenter {
        App.appComponent.webViewBeforeRegistrationPresenter()
    }

    companion object Companion {
        fun newInstance(url: String): WebViewBeforeRegistrationFragment =
            WebViewBeforeRegistrationFragment().apply { arguments = createArguments(url) }

        /**
         * Both factory paths build the same arguments: the given URL plus a fixed screen tag.
         */
        fun createArguments(url: String): Bundle = WebViewFragment.build(
            url = url,
            screenTag = "tag_webview_before_registration"
        )
    }

    override fun shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        // Returns false when the fragment has no context, so the link is not reported as handled.
        // Otherwise WebLinkHandler decides, and any URL action it extracts goes to the presenter.
        val ctx = context ?: return false
        return WebLinkHandler.handleUrl(ctx, request) { presenter.onUrlAction(it) }
    }

    override fun onBridgeActionHandled(type: WebBridge.BridgeCommand, value: String) {
        presenter.onPostMessage(type, value)
    }

    override fun openMainScreen() {
        // This activity is finished after starting the main screen so Back cannot return to the
        // pre-registration page.
        startActivity(MainActivity.createIntent(requireActivity()))
        activity?.finish()
    }

    /**
     * If the hosting activity does not implement ScreenRouter, this call does nothing.
     */
    override fun openFinesRegistration() {
        (activity as? ScreenRouter)?.showFinesList()
    }

    override fun openTaxesRegistration() {
        (activity as? ScreenRouter)?.showTaxesList()
    }

}
