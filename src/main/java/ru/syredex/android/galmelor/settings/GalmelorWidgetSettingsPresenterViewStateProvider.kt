/*
 * Returns a new PolicyViewState on each call, which moxy uses as the view state behind the
 * presenter's viewState.
 */
package ru.syredex.android.galmelor.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.brararen.PolicyViewState

open class `GalmelorWidgetSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PolicyViewState()
    }
}
