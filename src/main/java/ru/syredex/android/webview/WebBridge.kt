/*
 * Receives calls from WebView JavaScript and reposts each one onto the handler's thread, where the
 * callback gets a BridgeCommand naming the called method plus its raw string argument.
 */
package ru.syredex.android.webview

import android.os.Handler
import android.webkit.JavascriptInterface

class WebBridge(private val handler: Handler, private val callback: (BridgeCommand, String) -> Unit) {

    @JavascriptInterface
    fun getResult(value: String) {
        handler.post { callback(BridgeCommand.GET_RESULT, value) }
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        handler.post { callback(BridgeCommand.POST_MESSAGE, message) }
    }

    @JavascriptInterface
    fun update(type: String) {
        handler.post { callback(BridgeCommand.UPDATE, type) }
    }

    enum class BridgeCommand {
        POST_MESSAGE, UPDATE,
        GET_RESULT
    }
}
