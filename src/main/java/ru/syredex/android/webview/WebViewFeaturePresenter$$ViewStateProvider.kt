/*
 * Gives Moxy a fresh BrowserViewState on each getViewState call, as the view state behind this
 * provider.
 */
package ru.syredex.android.webview

import app.browser2.BrowserViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `WebViewFeaturePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BrowserViewState()
    }
}
