/*
 * Holds a web view's screen id and url; by default there is no back arrow and credentials are
 * added.
 */
package app.navigation

data class WebViewConfig(val screenId: String, val url: String, val isShowBackArrow: Boolean = false, val isAddCredentials: Boolean = true)
