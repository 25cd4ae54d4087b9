package ru.syredex.android.carbox.meldetro

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.meldetro.view.MeldetroViewState

/**
 * Gives moxy a new MeldetroViewState on each call.
 */
open class `MeldetroFlowPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return MeldetroViewState()
    }
}
