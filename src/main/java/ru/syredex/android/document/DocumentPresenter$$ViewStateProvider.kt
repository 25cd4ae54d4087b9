/*
 * Each getViewState call hands Moxy a new WebViewState for DocumentPresenter's view commands.
 */
package ru.syredex.android.document

import app.web2.WebViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DocumentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WebViewState()
}
