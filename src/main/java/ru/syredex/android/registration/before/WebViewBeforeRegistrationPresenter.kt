/*
 * Turns signals from the pre-registration web page into view navigation. A URL action can close
 * the page to the main screen, and a posted bridge message picks fines or taxes registration by
 * its action value.
 */
package ru.syredex.android.registration.before

import app.fines.view.FinesRegistrationView
import app.common.FlavorProvider
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.webview.WebBridge
import ru.syredex.android.webview.WebViewAction

class WebViewBeforeRegistrationPresenter(
    private val flavorProvider: FlavorProvider
) : BasePresenter<FinesRegistrationView>() {

    fun onUrlAction(action: String) {
        // Both conditions must hold: the exact close URL is ignored when the flavor turns closing
        // off.
        if (flavorProvider.isCloseActionEnabled() && action == "syredex://action/close") {
            viewState.openMainScreen()
        }
    }

    /**
     * Commands other than POST_MESSAGE, and unmatched actions, are ignored.
     */
    fun onPostMessage(type: WebBridge.BridgeCommand, value: String) {
        if (type == WebBridge.BridgeCommand.POST_MESSAGE) {
            when (WebViewAction.fromValue(value)) {
                // The next-screen action is handled like the explicit fines action, so it also
                // opens fines registration.
                WebViewAction.ACTION_OPEN_FINES_REGISTRATION,
                WebViewAction.ACTION_NEXT_SCREEN ->
                    viewState.openFinesRegistration()
                WebViewAction.ACTION_OPEN_TAXES_REGISTRATION ->
                    viewState.openTaxesRegistration()
                else -> {}
            }
        }
    }
}
