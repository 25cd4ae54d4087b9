/*
 * Reacts to commands from the web page bridge. Only a posted message whose value maps to the
 * next-screen action makes the view open the main screen.
 */
package ru.syredex.android.registration.after

import mainscreen.MainScreenView
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.webview.WebBridge
import ru.syredex.android.webview.WebViewAction

class WebViewAfterRegistrationPresenter : BasePresenter<MainScreenView>() {

    fun onWebMessage(type: WebBridge.BridgeCommand, value: String) {
        when (type) {
            WebBridge.BridgeCommand.POST_MESSAGE ->
                when (WebViewAction.fromValue(value)) {
                    WebViewAction.ACTION_NEXT_SCREEN -> viewState.openMainScreen()
                    else -> {}
                }
            else -> {}
        }
    }
}
