package ru.syredex.android.configurablefeatures

import app.config.SetupTextsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new SetupTextsViewState each time one is requested.
 */
open class `ScreenConfigPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SetupTextsViewState()
}
