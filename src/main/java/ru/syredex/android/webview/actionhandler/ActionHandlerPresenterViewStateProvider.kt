package ru.syredex.android.webview.actionhandler

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.script.EvaluateJsViewState

// Moxy finds this provider by its class name.
class `ActionHandlerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state on each call, never shared between callers.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return EvaluateJsViewState()
    }
}
