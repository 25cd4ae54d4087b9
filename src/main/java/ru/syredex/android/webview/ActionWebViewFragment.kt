/*
 * Extends the web-view screen so that links it recognises become actions for a second presenter,
 * kept by Moxy under its own tag next to the base screen's presenters. onCreate connects that
 * presenter to result listening, and shouldOverrideUrl routes each intercepted link's actions to
 * it. create copies a WebViewConfig into the argument bundle that the base presenter reads at
 * creation.
 */
package ru.syredex.android.webview

import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceRequest
import app.common.UiUtils
import app.common.WebLinkHandler
import app.common.listenForResults
import app.navigation.WebViewConfig
import app.script.JsView
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.webview.actionhandler.ActionHandlerPresenter

/**
 * Расширение [WebViewFragment] с поддержкой событий.
 */
class ActionWebViewFragment : WebViewFragment(), JsView {
    /**
     * The presenter is built once, on first access, from the app component; Moxy stores it under
     * the class name plus ".presenter".
     */
    private val actionHandlerDelegate = MoxyKtxDelegate(
            mvpDelegate,
            ActionHandlerPresenter::class.java.name + ".presenter"
    ) { App.appComponent.actionHandlerPresenter() }

    private val actionHandlerPresenter: ActionHandlerPresenter by actionHandlerDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listenForResults(actionHandlerPresenter)
    }

    override fun shouldOverrideUrl(request: WebResourceRequest?): Boolean {
        // With no attached context the URL is not intercepted, so the WebView loads it itself.
        val context = context ?: return false
        UiUtils.logMessage(Log.DEBUG, "handleWebView link: " + request?.url)
        // Every action that WebLinkHandler extracts goes to the presenter; the handler's Boolean
        // is returned, so true keeps the WebView from loading the URL.
        return WebLinkHandler.handleUrl(context, request) { action ->
            actionHandlerPresenter.handleAction(action)
        }
    }

    companion object {
        fun create(webViewConfig: WebViewConfig) =
                ActionWebViewFragment().also {
                    // Fields of the config map one to one onto the parameters of build, including
                    // screenId as the screen tag.
                    it.arguments = WebViewFragment.build(
                            url = webViewConfig.url,
                            addCredentials = webViewConfig.isAddCredentials,
                            screenTag = webViewConfig.screenId,
                            showBackArrow = webViewConfig.isShowBackArrow
                    )
                }
    }
}
